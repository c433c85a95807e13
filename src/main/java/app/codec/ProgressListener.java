package app.codec;

/**
 * Callback that receives progress as an integer current value and a string total.
 */
public abstract interface ProgressListener {
	public abstract void onProgress(int p_Current, String p_Total);
}
