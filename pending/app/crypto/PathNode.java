/*
 * Builds a tree of named, text-bearing nodes and finds nodes in it by path tokens. Each node keeps
 * its parent, its first and last child, and prev/next links among siblings; addChild maintains
 * these links together with childCount. resolve walks a StringTokenizer and resolveTokens walks an
 * ItemCursor, one token per level. Each token picks this node, the parent, or a child by name with
 * an optional [n] or end-relative index, and the search recurses into the match. getPath and
 * getSlashPath rebuild a node's path by recursing up through parent.
 */
package app.crypto;

import app.codec.ItemCursor;
import app.codec.Strings;
import java.util.StringTokenizer;
import java.util.Vector;
import text.StringUtil;

public class PathNode extends BaseRecord {
    public PathNode prev;
    public PathNode parent;
    public PathNode first;
    public PathNode last;
    public PathNode next;
    public int weight;
    public StringBuffer text;
    /**
     * Set from the constructor's idx along with baseIndex; copyChildren carries it into each copy.
     */
    public int originalIndex;
    public int baseIndex;
    public boolean matched;
    /**
     * Counts every child added through addChild, whatever its name; the resolvers check index
     * bounds against this total.
     */
    public int childCount;
    public String nodeName;
    /**
     * Set by the resolvers to the position the caller asked for; getPath and getSlashPath print it
     * for unnamed nodes.
     */
    public int index;
    public int position;

    public PathNode() {
        this.text = new StringBuffer();
        this.matched = false;
        this.childCount = 0;
        this.nodeName = "";
        this.index = 0;
        this.position = 0;
    }

    /**
     * Subtracts '0' from each char with no check, so callers test isNumeric first. For example,
     * "12" gives 1·10 + 2 = 12 and an empty string gives 0; very long digit strings overflow int
     * without any error.
     */
    public static int parseDecimal(String source) {
        int result = 0;
        int sourceLength = source.length();

        for (int i = 0; i < sourceLength; i += 1) {
            int digit = source.charAt(i) - 48;
            result = result * 10 + digit;
        }
        return result;
    }

    // Splits "name[index]" into the name (returned) and the index text (output[0]),
    // honouring backslash escapes of '[', ']' and '\'.
    public static String stripBrackets(String input, String[] output) {
        // Escapes count only in this branch. For example, a\[b[3] yields the name "a[b" and the
        // index text "3", and a '[' with no later ']' stays part of the name.
        if (input.contains("\\")) {
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < input.length(); i++) {
                char ch = input.charAt(i);
                if (ch == '\\' && i + 1 < input.length()) {
                    char next = input.charAt(i + 1);
                    if (next == '[' || next == ']' || next == '\\') {
                        result.append(input.charAt(i + 1));
                        i++;
                        continue;
                    }
                }
                if (ch == '[') {
                    int end = input.indexOf("]", i);
                    if (end > i) {
                        output[0] = input.substring(i + 1, end);
                        return result.toString();
                    }
                }
                result.append(ch);
            }
            return result.toString();
        }

        // Only the first '[' and the first ']' after it matter, and text after the ']' is dropped:
        // x[2]y gives "x" and "2". With no closing ']', the input comes back whole and output[0]
        // keeps its old value.
        if (input.contains("[")) {
            int start = input.indexOf("[");
            int end = input.indexOf("]", start);
            if (end > start) {
                output[0] = input.substring(start + 1, end);
                input = input.substring(0, start);
            }
        }

        return input;
    }

    /**
     * An empty string counts as numeric.
     */
    public static boolean isNumeric(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        for (int i = 0; i < length; i++)
            if (!Character.isDigit(chars[i]))
                return false;
        return true;
    }

    public String getText() {
        return text.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Recurses to the root first, so the result reads from the root down to this node. A node
     * whose name equals the Strings.pick value is written as '$', other named nodes as a quoted
     * key in brackets, and unnamed nodes as [index].
     */
    public String getPath() {
        String parentPath;
        if (parent != null)
            parentPath = parent.getPath();
        else
            parentPath = "";

        StringBuilder sb = StringUtil.startBuilder(parentPath);
        if (nodeName.length() > 0) {
            if (nodeName.equals(Strings.pick(0, 4, 38))) {
                sb.append('$');
            } else {
                sb.append(StringUtil.appendKey(StringUtil.startBuilder("['"), nodeName, "']"));
            }
        } else {
            sb.append(StringUtil.appendIndex(StringUtil.startBuilder("["), index, "]"));
        }
        return sb.toString();
    }

    /**
     * Consumes one token per level: '.' stays here, '..' goes to the parent, and anything else is
     * a child name with an optional bracketed index. Numeric indexes count from 1 among children
     * matching the name, and skipOne shifts a 0-based index up by one. With selfInclude only index
     * 1 is accepted, and this node wins whenever its own name matches. Any failed step returns
     * null.
     */
    public PathNode resolve(StringTokenizer tokens, boolean selfInclude, boolean skipOne) {
        PathNode node = null;
        String token = tokens.nextToken();

        if (token.equals(".")) {
            node = this;
        } else if (token.equals("..")) {
            node = parent;
        } else {
            String[] indexArr = new String[]{""};
            token = stripBrackets(token, indexArr);
            String indexTok = indexArr[0];
            if (indexTok.length() > 0 && first != null) {
                if (isNumeric(indexTok)) {
                    int rawIndex = parseDecimal(indexTok);
                    if (skipOne)
                        rawIndex += 1;
                    // The bound is childCount, the total number of children, so an index above the
                    // number of matching children passes here and leaves node null after the walk.
                    if (rawIndex < 1 || rawIndex > childCount)
                        return null;
                    // Example with children a, b, a: token a[2] with skipOne false gives rawIndex
                    // 2. The first a lowers it to 1 and the second a to 0, selecting the third
                    // child.
                    if (!selfInclude) {
                        node = first;
                        while (node != null) {
                            if (node.matchesName(token))
                                rawIndex--;
                            if (rawIndex == 0)
                                break;
                            node = node.next;
                        }
                        // index records the number as written, without the skipOne adjustment.
                        if (node != null)
                            node.index = parseDecimal(indexTok);
                    } else if (rawIndex != 1) {
                        return null;
                    }
                } else if (indexTok.startsWith(Strings.pick(4, 6, 122))) {
                    // An optional '-n' after the prefix counts back from the end: no dash or n = 0
                    // picks the last matching child, and n = 1 picks the one before it.
                    int dashPos = indexTok.indexOf('-');
                    int offset = 0;
                    if (dashPos > -1) {
                        String numStr = indexTok.substring(dashPos + 1).trim();
                        if (!isNumeric(numStr))
                            return null;
                        offset = parseDecimal(numStr);
                    }

                    // Counts matching children backwards from the last one
                    node = last;
                    // last.parent is this node, so pivotIndex is childCount - offset, taken before
                    // offset is counted down; e.g. 5 children and offset 1 give 4.
                    int pivotIndex = node.parent.childCount - offset;
                    while (node != null) {
                        if (node.matchesName(token)) {
                            if (offset == 0)
                                break;
                            offset--;
                        }
                        node = node.prev;
                    }
                    if (node != null)
                        node.index = pivotIndex;
                } else {
                    return null;
                }
            } else if (!selfInclude) {
                // Without an index, the first child whose name matches is taken; with no children,
                // node stays null.
                node = first;
                while (node != null && !node.matchesName(token))
                    node = node.next;
            }
        }

        // Checked after the child search, so under selfInclude a match on this node's own name
        // replaces any child found.
        if (selfInclude && matchesName(token))
            node = this;
        // Deeper levels always run with selfInclude false.
        if (tokens.hasMoreTokens() && node != null)
            return node.resolve(tokens, false, skipOne);
        else
            return node;
    }

    /**
     * Cursor-based variant of resolve: '@' and '$' stay at this node, '..' always fails, and
     * numeric indexes count from 0 with no skipOne or self-match handling. Each call takes the
     * next item and advances cursor.index. It returns null when the cursor is empty or any step
     * fails.
     */
    public PathNode resolveTokens(ItemCursor cursor) {
        String token;
        token = (cursor.items != null && cursor.hasMore()) ? cursor.items.get(cursor.index++) : null;
        if (token == null)
            return null;

        PathNode node;

        if (token.equals("@") || token.equals("$")) {
            node = this;
        } else if (token.equals("..")) {
            return null;
        } else {
            String[] indexArr = new String[]{""};
            String stripped = stripBrackets(token, indexArr);
            int indexValue = 0;
            String indexText = indexArr[0];

            if (indexText.length() > 0 && first != null) {
                if (isNumeric(indexText)) {
                    int idx = parseDecimal(indexText);
                    // Example with children a, b, a: a[1] passes the bound (1 < 3). The first a
                    // lowers idx to 0 and the second a to -1, selecting the third child.
                    if (idx < 0 || idx >= childCount)
                        return null;
                    node = first;
                    while (node != null) {
                        if (node.matchesName(stripped))
                            idx--;
                        if (idx < 0)
                            break;
                        node = node.next;
                    }
                    if (node != null)
                        node.index = parseDecimal(indexText);
                } else {
                    if (!indexText.startsWith(Strings.pick(10, 6, 70)))
                        return null;

                    int dashIndex = indexText.indexOf("-");
                    if (dashIndex > -1) {
                        // A dash with nothing after it passes isNumeric, parses as 0, and so
                        // selects the last match.
                        String numPart = indexText.substring(dashIndex + 1).trim();
                        if (isNumeric(numPart)) {
                            indexValue = parseDecimal(numPart);
                        } else {
                            return null;
                        }
                    }
                    // Counts matching children backwards from the last one
                    node = last;
                    // As in resolve, this is childCount - indexValue, taken before indexValue is
                    // counted down.
                    int adjIndex = node.parent.childCount - indexValue;
                    while (node != null) {
                        if (node.matchesName(stripped)) {
                            if (indexValue == 0)
                                break;
                            indexValue--;
                        }
                        node = node.prev;
                    }
                    if (node != null)
                        node.index = adjIndex;
                }
            } else {
                node = first;
                while (node != null && !node.matchesName(stripped)) {
                    node = node.next;
                }
            }
        }

        if (cursor.hasMore() && node != null)
            return node.resolveTokens(cursor);
        else return node;
    }

    /**
     * Sets node's parent and counts it, then links it after the current last child; since addChild
     * leaves last.next null, node becomes the new last. An empty list takes node as both first and
     * last. The prepend branch is reached only if first is set while last is null. node is not
     * unlinked from any earlier list.
     */
    public void addChild(PathNode node) {
        node.parent = this;
        PathNode lastChild = last;
        childCount++;

        if (first != null && lastChild != null) {
            PathNode trailing = lastChild.next;
            lastChild.next = node;
            node.prev = lastChild;
            node.next = trailing;
            if (trailing == null)
                last = node;
        } else {
            if (first == null) {
                first = node;
                last = node;
                node.next = null;
                node.prev = null;
            } else {
                node.next = first;
                first.prev = node;
                first = node;
            }
        }
    }

    public boolean matchesName(String name) {
        // An empty name or "*" matches every node; otherwise names compare ignoring case.
        if (name.length() == 0 || name.equals("*")) return true;
        return (nodeName.equalsIgnoreCase(name));
    }

    public String getSlashPath() {
        // The parent's slash path is built first and joined with '/'; then this node's name is
        // added, or [index] for an unnamed node.
        StringBuilder sb = StringUtil.joinBuilder(parent != null ? parent.getSlashPath() : "", "/");
        if (nodeName.length() > 0)
            sb.append(nodeName);
        else
            sb.append(StringUtil.appendIndex(StringUtil.startBuilder("["), index, "]"));
        return sb.toString();
    }

    /**
     * Copies only the direct children, one level deep. Each copy has no parent and no sibling
     * links, keeps the name, originalIndex and text, and appears in sibling order.
     */
    public Vector copyChildren() {
        Vector vector = new Vector(childCount);
        for (PathNode node = first; node != null; node = node.next) {
            PathNode newNode = new PathNode(null, node.nodeName, node.originalIndex);
            String temp = node.getText();
            newNode.text.setLength(0);
            newNode.text.append(temp);
            vector.add(newNode);
        }
        return vector;
    }

    public String getNodeName() { return nodeName; }

    public PathNode(PathNode parentNode, int idx) {
        this(parentNode, "", idx);
    }

    /**
     * Sets parent but does not link the node into the parent's child list; that needs addChild.
     * originalIndex and baseIndex both start at idx.
     */
    public PathNode(PathNode parentNode, String name, int idx) {
        this();
        nodeName = name;
        parent = parentNode;
        originalIndex = idx;
        baseIndex = idx;
    }
}
