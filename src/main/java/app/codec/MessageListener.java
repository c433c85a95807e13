/*
 * Callback interface that receives a code with text, in one case with extra detail.
 */
package app.codec;

public interface MessageListener {
  void onNotice(int code, String text);

  void onDetailedMessage(int code, String text, String detail);

  void onMessage(int code, String text);
}
