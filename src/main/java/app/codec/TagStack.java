/*
 * Keeps per-level names, counts and marks in parallel arrays of 16 slots. depth counts the levels,
 * so peekName and incrementCount use index depth - 1 and need a depth of at least 1.
 */
package app.codec;

public class TagStack
{
    public String[] names = new String[16];
    public int[] counts = new int[names.length];
    public int[] marks = new int[names.length];
    public int SIZE = names.length;
    
    public int depth = 0;
    public int maxDepth = 0;

    public void pop()
    {
        if(depth < SIZE)
        {
            marks[depth] = 0;
        }
        
        depth--;
    }
    
    public String peekName()
    {
        return names[depth-1];
    }
    
    public void incrementCount()
    {
        counts[depth-1] ++;
    }
}
