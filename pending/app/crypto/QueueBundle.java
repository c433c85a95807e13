/*
 * Collects key parts in lettered text buffers and copies them as bytes into a KeyMaterial2 value.
 * The constructor clears the buffers and zeroes sequence. drainTo copies queues C through J into
 * the primary to octonary fields, then normalizes the value. isEmpty reports whether those same
 * eight queues are all empty.
 */
package app.crypto;

import app.codec.KeyMaterial2;

public class QueueBundle extends BaseRecord {
	public int sequence;

	public TextBuffer queueC = new TextBuffer();
	public TextBuffer queueD = new TextBuffer();
	public TextBuffer queueE = new TextBuffer();
	public TextBuffer queueF = new TextBuffer();
	public TextBuffer queueG = new TextBuffer();
	public TextBuffer queueH = new TextBuffer();
	public TextBuffer queueI = new TextBuffer();
	public TextBuffer queueJ = new TextBuffer();
	public TextBuffer queueK = new TextBuffer();
	public TextBuffer queueL = new TextBuffer();

	public QueueBundle() {
		clearQueues();
		sequence = 0;
	}
	
	public void clearQueues() {
		queueC.clear();
		queueD.clear();
		queueE.clear();
		queueF.clear();
		queueG.clear();
		queueH.clear();
		queueI.clear();
		queueJ.clear();
		queueK.clear();
		queueL.clear();
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	} // clone 
	
	/**
	 * A queue overwrites its field only when it holds data, so the field for an empty queue keeps
	 * its prior value; queueJ feeds octonary although it is copied third.
	 */
	public void drainTo(KeyMaterial2 value) {
		if (queueC.length() > 0) {
			value.primary = queueC.toBytes();
		}
		if (queueD.length() > 0) {
			
			value.secondary = queueD.toBytes();
		}
		if (queueJ.length() > 0) {
			value.octonary = queueJ.toBytes();
		}
		if (queueE.length() > 0) {
			value.tertiary = queueE.toBytes();
		}
		if (queueF.length() > 0) {
			value.quaternary = queueF.toBytes();
		}
		if (queueG.length() > 0) {
			value.quinary = queueG.toBytes();
		}
		if (queueH.length() > 0) {
			value.senary = queueH.toBytes();
		}
		if (queueI.length() > 0) {
			value.septenary = queueI.toBytes();
		}
		// Normalization runs after the copies even when no queue had data.
		CryptoUtils.normalizeRsa(value);
	} // drainTo
	
	public boolean isEmpty() {
		return (queueD.length() <= 0) && (queueC.length() <= 0) && (queueE.length() <= 0) && (queueF.length() <= 0) && (queueG.length() <= 0) && (queueH.length() <= 0) && (queueI.length() <= 0) && (queueJ.length() <= 0);
	}

} // QueueBundle
