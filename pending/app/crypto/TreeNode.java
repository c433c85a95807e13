/*
 * Builds and queries a tree whose nodes link to a parent and to a doubly linked list of children,
 * along with a child count and a lazily built index cache. addChild keeps the links, the count and
 * the cache consistent. resolve walks a tokenized path one step per token, using matches for
 * names, lookup for prefixes declared on the node or its ancestors, and hasRule for attribute
 * tests. fullPath joins each node's part text from the root down.
 */
package app.crypto;

import app.codec.StringQuad;
import java.util.StringTokenizer;
import java.util.Vector;
import text.StringUtil;
import util.BufferSizer;

public class TreeNode extends BaseRecord {
    /**
     * Set by addChild; null marks a root, where lookup and fullPath stop recursing.
     */
    public TreeNode parent;

    public TreeNode firstChild;
    public TreeNode lastChild;
    /**
     * Incremented by addChild; resolve uses it as the upper bound for 1-based indexes.
     */
    public int childCount;
    /**
     * Children in list order, built on demand by resolve; addChild nulls it so it is rebuilt after
     * any insertion.
     */
    public Vector childCache;

    public TreeNode prev;
    public TreeNode next;

    public int level;
    public StringQuad part = new StringQuad();
    public String text = "";
    public Vector rules = new Vector();
    public Vector attributes = new Vector();
    public int depth;

    /**
     * Decimal parse with no sign or overflow handling; callers check isDigits first. For example,
     * "42" gives 0*10+4=4, then 4*10+2=42. Values beyond int range wrap around.
     */
    public static int toInt(String s) {
        int r = 0;
        for (int i = 0; i < s.length(); i++) {
            r = r * 10 + (s.charAt(i) - 48);
        }
        return r;
    }

    /**
     * An empty string returns true, which toInt turns into 0.
     */
    public static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!Character.isDigit(c)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getText() {
        return text.toString();
    }

    /**
     * Returns the localName of the first PairedName whose prefix or localName equals the argument.
     * Failing that, it asks the parent, so a node's own declarations hide its ancestors'. Past the
     * root it returns an empty string, which resolve treats as failure.
     */
    public String lookup(String prefix) {
        for (int i = 0; i < attributes.size(); i++) {
            PairedName attrStat = (PairedName) attributes.get(i);
            if (attrStat.prefix.equals(prefix) || attrStat.localName.equals(prefix)) {
                return attrStat.localName;
            }
        }
        if (parent != null) {
            return parent.lookup(prefix);
        }
        return "";
    }

    /**
     * Zero-based walk along next links: it returns null past the end, and a negative index returns
     * firstChild.
     */
    public TreeNode childAt(int index) {
        TreeNode node = firstChild;
        while (index > 0 && node != null) {
            node = node.next;
            index--;
        }
        return node;
    }

    public TreeNode findChild(String name) {
        for (TreeNode node = firstChild; node != null; node = node.next) {
            // matches accepts any node for an empty name, so an empty name returns firstChild.
            if (node.matches(name)) {
                return node;
            }
        }
        return null;
    }

    // Resolves one path step per token and continues from the matched node
    public TreeNode resolve(StringTokenizer tok, boolean strict) {
        TreeNode node = null;
        TreeNode treeNode;
        // Each call consumes exactly one token. The recursive call below passes strict false, so
        // only the first step tests this node itself, and later steps search children.
        String name = tok.nextToken();
        if (name.equals("")) {
            node = this;
        } else if (name.equals("")) {
            node = parent;
        } else {
            String index = "";
            // Cuts an index part out of the token and keeps the trimmed text before it as the
            // name.
            int startIdx = name.indexOf("");
            if (startIdx > -1) {
                index = name.substring(startIdx + 1, name.indexOf("", startIdx)).trim();
                name = name.substring(0, startIdx).trim();
            }
            int prop = name.indexOf("");
            if (prop != -1) {
                // A prefix is replaced by what lookup finds on this node or an ancestor; an
                // unknown prefix makes the whole path fail with null.
                String prefix = lookup(name.substring(0, prop).trim());
                if (prefix.length() == 0) {
                    return null;
                }
                if (!prefix.endsWith("")) {
                    prefix = StringUtil.withSuffix(prefix, "");
                }
                name = StringUtil.toBuilder(prefix).append(name.substring(prop + 1).trim()).toString();
            }
            // A strict step describes this node itself, so a name mismatch fails at once.
            if (strict && name.length() > 0) {
                if (!matches(name)) {
                    return null;
                }
            }
            if (index.length() > 0 && (firstChild != null || strict)) {
                if (isDigits(index)) {
                    int indexStat = toInt(index);
                    if (firstChild != null || !strict) {
                        // The range check counts all children, even when only children with a
                        // matching name are counted below.
                        if (indexStat < 1 || indexStat > childCount) {
                            return null;
                        }
                        if (!strict) {
                            // With no name, the index picks the n-th child through childCache.
                            // With a name, only matching children are counted: for children a, b,
                            // a and index 2, the count drops to 1 at the first a and to 0 at the
                            // second a, which is chosen. If too few match, node stays null.
                            if (name.length() == 0) {
                                if (childCache == null) {
                                    childCache = new Vector(childCount);
                                    for (treeNode = firstChild; treeNode != null; treeNode = treeNode.next) {
                                        childCache.add(treeNode);
                                    }
                                }
                                node = (TreeNode) childCache.get(indexStat - 1);
                            } else {
                                treeNode = firstChild;
                                while (true) {
                                    if (treeNode == null) {
                                        break;
                                    }
                                    if (treeNode.matches(name)) {
                                        indexStat--;
                                    }
                                    if (indexStat == 0) {
                                        node = treeNode;
                                        break;
                                    }
                                    treeNode = treeNode.next;
                                }
                            }
                        } else {
                            // In strict mode the step refers to this node, so only index 1 is
                            // accepted.
                            if (indexStat != 1) {
                                return null;
                            }
                            node = this;
                        }
                    } else {
                        if (indexStat != 1) {
                            return null;
                        }
                        node = this;
                    }
                } else if (index.startsWith("")) {
                    // An attribute test with an optional value; attrVal left null means any value
                    // is accepted by hasRule.
                    String attrName = "";
                    String attrVal = null;
                    int assign = index.indexOf("", 1);
                    if (assign > 1) {
                        attrName = index.substring(1, assign).trim();
                        int valStart = assign + 1;
                        int valEnd = index.length() - 1;
                        // The last character of the index decides the quote kind, and repeated
                        // quotes of that kind are stripped from both ends of the value.
                        char quote = index.charAt(valEnd);
                        if (quote == '"' || quote == '\'') {
                            while (index.charAt(valStart) == quote) {
                                valStart++;
                            }
                        }
                        quote = index.charAt(valEnd);
                        if (quote == '"' || quote == '\'') {
                            while (index.charAt(valEnd) == quote) {
                                valEnd--;
                            }
                        }
                        attrVal = index.substring(valStart, valEnd + 1).trim();
                    } else {
                        attrName = index.substring(1).trim();
                    }
                    if (strict) {
                        if (!hasRule(attrName, attrVal)) {
                            return null;
                        }
                        node = this;
                    } else {
                        treeNode = firstChild;
                        while (true) {
                            if (treeNode == null) {
                                break;
                            }
                            if (treeNode.matches(name) && treeNode.hasRule(attrName, attrVal)) {
                                node = treeNode;
                                break;
                            }
                            treeNode = treeNode.next;
                        }
                    }
                } else if (index.startsWith(BufferSizer.decodeSpan("", 0, 6, 100))) {
                    int indexStat = 0;
                    int prop1 = index.indexOf("");
                    if (prop1 > -1) {
                        String ind = index.substring(prop1 + 1).trim();
                        if (!isDigits(ind)) {
                            return null;
                        }
                        indexStat = toInt(ind);
                    }
                    // Searches backwards from lastChild; an optional number skips that many
                    // matching children, so 0 or none selects the last match and 1 the one before
                    // it. A non-numeric number fails with null.
                    treeNode = lastChild;
                    while (true) {
                        if (treeNode == null) {
                            break;
                        }
                        if (treeNode.matches(name)) {
                            if (indexStat == 0) {
                                node = treeNode;
                                break;
                            }
                            indexStat--;
                        }
                        treeNode = treeNode.prev;
                    }
                } else {
                    // Any other index form fails the step.
                    return null;
                }
            } else if (!strict) {
                // A plain name selects the first matching child.
                treeNode = firstChild;
                while (true) {
                    if (treeNode == null) {
                        break;
                    }
                    if (treeNode.matches(name)) {
                        node = treeNode;
                        break;
                    }
                    treeNode = treeNode.next;
                }
            } else {
                node = this;
            }
        }
        if (strict) {
            // Strict steps always end on this node, overriding any node chosen above; only the
            // early returns can make them fail.
            node = this;
        }
        // Stops when the tokens run out or a step found nothing, in which case null is returned.
        if (!tok.hasMoreTokens() || node == null) {
            return node;
        } else {
            return node.resolve(tok, false);
        }
    }

    public void addChild(TreeNode n) {
        // n is not unlinked from any previous parent's list; it is only re-pointed here.
        n.parent = this;
        TreeNode tail = lastChild;
        childCount++;
        if (firstChild != null && tail != null) {
            TreeNode tmp = tail.next;
            tail.next = n;
            n.prev = tail;
            // Keeps any node that follows tail; lastChild moves to n only when tail was the end of
            // the list.
            n.next = tmp;
            if (tmp == null) {
                lastChild = n;
            }
            childCache = null;
        } else {
            if (firstChild == null) {
                lastChild = n;
                firstChild = n;
                n.next = null;
                n.prev = null;
            } else {
                // Reached only when firstChild is set but lastChild is null; n is then put in
                // front.
                n.next = firstChild;
                firstChild.prev = n;
                firstChild = n;
            }
            childCache = null;
        }
    }

    public boolean hasRule(String attr, String value) {
        String namespace = "";
        String name = attr;
        // Text before the separator is a namespace that a rule must equal; without one, rules from
        // any namespace are accepted.
        int nsEnd = attr.indexOf("");
        if (nsEnd >= 0) {
            namespace = attr.substring(0, nsEnd);
            name = attr.substring(nsEnd + 1);
        }
        for (int i = 0; i < rules.size(); i++) {
            Attribute attrStat = (Attribute) rules.elementAt(i);
            if (namespace.length() > 0 && !attrStat.namespace.equals(namespace)) {
                continue;
            }
            // value null matches any rawValue; otherwise an exact, case-sensitive match is
            // required.
            if (attrStat.name.equals(name) && (value == null || attrStat.rawValue.equals(value))) {
                return true;
            }
        }
        return false;
    }

    public String fullPath() {
        String prefix = "";
        if (parent != null) {
            // Recurses to the root first, so the path is built from the root down and its cost
            // grows with depth.
            prefix = parent.fullPath();
        }
        return StringUtil.joinBuilder(prefix, "").append(part.text).toString();
    }

    public boolean matches(String attr) {
        boolean flag = true;
        // An empty name matches every node; otherwise the name is compared case-insensitively with
        // part.text, part.value, or comment plus value.
        if (attr.length() != 0 && !attr.equals("")) {
            if (part.text.equalsIgnoreCase(attr) || part.value.equalsIgnoreCase(attr)) {
                return true;
            }
            String val = part.value;
            if (part.comment.length() > 0 && !part.comment.endsWith("")) {
                val = StringUtil.withSuffix("", val);
            }
            if (attr.equalsIgnoreCase(part.comment + val)) {
                return true;
            }
            flag = false;
        }
        return flag;
    }

    public TreeNode(TreeNode parent, StringQuad part, Vector rules, Vector attributes, int depth, int level) {
        this.parent = parent;
        // part and both vectors are stored by reference, so the caller's later changes show
        // through; depth is not stored and text is reset.
        this.part = part;
        this.rules = rules;
        this.attributes = attributes;
        this.level = level;
        text = "";
    }

    public TreeNode() {
    }
}
