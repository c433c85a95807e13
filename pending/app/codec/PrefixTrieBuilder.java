/*
 * Builds a binary trie from the paired EncodingTable lists. Each byte of a pattern picks a child:
 * 1 goes to higher and any other value goes to lower, with missing nodes created on the way. The
 * symbol at the same index is stored in the node where the pattern ends. An empty pattern labels
 * the root, and a duplicate pattern overwrites the earlier symbol.
 */
package app.codec;

public class PrefixTrieBuilder {
    public TstNode root = new TstNode(null, null, null);

    public PrefixTrieBuilder() {
        for (int patternIndex = 0; patternIndex < EncodingTable.patterns.size(); patternIndex++) {
            byte[] pattern = (byte[]) EncodingTable.patterns.get(patternIndex);
            char ch = (Character) EncodingTable.symbols.get(patternIndex);
            TstNode node = this.root;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i] != 1) {
                    if (node.lower == null) {
                        node.lower = new TstNode(node, null, null);
                    }
                    node = node.lower;
                } else {
                    if (node.higher == null) {
                        node.higher = new TstNode(node, null, null);
                    }
                    node = node.higher;
                }
            }
            node.ch = ch;
        }
    }
}
