/*
 * Huffman tree node: leaves carry a symbol, while inner nodes hold two children and the sum of
 * their weights.
 */
package app.codec;

public class HuffmanNode {
	public int weight, symbol;
	public HuffmanNode left, right;
	
	public HuffmanNode (int weight, int symbol) {
		this.weight = weight;
		this.symbol = symbol;
		this.left = null;
		this.right = null;
	}
	
	/**
	 * Stores each leaf's depth as its code length, treating a null left child as a leaf: on a root
	 * with two leaves and length 0, both symbols get length 1.
	 */
	public void writeCode (byte[] codes, int length) {
		if (left == null) {
			codes[symbol] = (byte) ( length );
		}
		else {
			left.writeCode (codes, length + 1);
			right.writeCode (codes, length + 1);
		}
	}
	
	public HuffmanNode (HuffmanNode left, HuffmanNode right) {
		this.left = left;
		this.right = right;
		this.weight = left.weight + right.weight;
		this.symbol = -1;
	}
	
}
