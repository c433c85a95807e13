/*
 * Keeps a min-heap of HuffmanNode built from a table of weights, where each nonzero entry becomes
 * a node with its weight and table index. The constructor heapifies the nodes, and each poll
 * removes the lightest node, with siftDown keeping nodes[0..size) in heap order.
 */
package app.crypto;

import app.codec.ErrorMessages;
import app.codec.HuffmanNode;

public class NodeHeap {
  public int size = 0;
  public HuffmanNode[] nodes;
  
  /**
   * count must be at least the number of nonzero entries, and fewer than two such entries is
   * rejected.
   */
  public NodeHeap(short[] data, int count) throws CryptoException2 {
    this.nodes = new HuffmanNode[count];
    this.size = 0;
    for (int i = 0; i < data.length; i++) {
      if (data[i] == 0) continue;
      nodes[this.size++] = new HuffmanNode(data[i], i);
    }
    if (this.size < 2) throw new CryptoException2(132, ErrorMessages.message(0, 23, 73));
    // Heapifies from the last parent down, e.g. size 5 sifts indices 1 then 0.
    for (int i = this.size / 2 - 1; i >= 0; i--) {
      siftDown(i);
    }
  }
  
  public HuffmanNode poll() throws CryptoException2 {
    if (this.size < 1) throw new CryptoException2(199, ErrorMessages.message(23, 31, 38));
    HuffmanNode top = nodes[0];
    size--;
    nodes[0] = nodes[size];
    siftDown(0);
    return top;
  }
  
  public final void siftDown(int idx) {
    int left = 2 * idx + 1;
    int right = 2 * idx + 2;
    int smallest = idx;
    // Missing children compare as 50000000, so they are not chosen while weights stay below that
    // value; on equal weights the parent stays in place.
    int leftVal = left < size ? nodes[left].weight : 50000000;
    int rightVal = right < size ? nodes[right].weight : 50000000;
    if (leftVal < nodes[smallest].weight) smallest = left;
    if (rightVal < nodes[smallest].weight) smallest = right;
    if (smallest != idx) {
      HuffmanNode temp = nodes[idx];
      nodes[idx] = nodes[smallest];
      nodes[smallest] = temp;
      siftDown(smallest);
    }
  }
}
