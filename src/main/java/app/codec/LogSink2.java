package app.codec;

/**
 * Callback interface for log output: indexed labels, left and right pairs, and prefixed values
 * tagged with an integer kind.
 */
public abstract interface LogSink2 {
	public abstract void logEntry(int p_Index, String p_Label);
	public abstract void logPair(String p_Left, String p_Right);
	public abstract void logDetailed(String p_Prefix, String p_Value, int p_Kind);
}
