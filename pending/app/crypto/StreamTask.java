package app.crypto;

import app.codec.BufferUtils;
import app.codec.Tables;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;
import text.StringUtil;

/**
 * Reads a message from a file, a buffer or a stream, parses its header,
 * verifies it for the state named in the header and writes the message data
 * to a file, a buffer or a stream.
 */
public class StreamTask extends CryptoSession {

	public int mode;
	public int level;
	public int flags2;
	public int offset;
	public boolean checkHeader;
	public boolean verifyOutput;
	public boolean keepInput;
	public boolean keepOutput;

	public ProtocolState session = new ProtocolState();
	public TextBuffer inputBuffer = new TextBuffer();
	public TextBuffer outputBuffer = new TextBuffer();
	public TextBuffer inputFile = new TextBuffer();
	public TextBuffer outputFile = new TextBuffer();
	public TextBuffer options = new TextBuffer();
	public boolean flagA;
	/** Key data used to verify states 0 to 2. */
	public Tables.Utf8Buffer dataBuffer = new Tables.Utf8Buffer();
	/** Message built from the first certificate line of the header. */
	public SecureMessage headerBlock = null;
	/** Key/value entries parsed from the header. */
	public Vector resultList = new Vector();
	public boolean openedInput = false;
	public boolean openedOutput = false;
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	public Tables.LogSink2 listener = null;

	/** Creates a new stream task. */
	public StreamTask(Object listener, Object owner) {
		super(owner);

		// A listener of any other type is ignored, and every logging call is then skipped.
		if (listener instanceof Tables.LogSink2) {
			this.listener = (Tables.LogSink2) listener;
		}

		inputBuffer.clear();
		outputBuffer.clear();
		inputFile.clear();
		outputFile.clear();
		session.state.reset2();
	session.output.clear();
	session.input.clear();
		dataBuffer.clear();
		resultList.clear();
		mode = 0;
		flagA = false;
		openedInput = false;
		openedOutput = false;
		headerBlock = null;
		level = 0;
		offset = 0;
		// 16 is bit 0x10, which the certificate check clears when a certificate chain is supplied.
		flags2 = 16;
		keepInput = true;
		keepOutput = true;
		checkHeader = false;
		verifyOutput = true;
		options.clear();
	}

	/** Applies a configuration command to this task. */
	@Override
	public String handleCommand(ConfigEntry c) throws CodedException {
		if (c.matchesName(Tables.StringTable2.lookup(0, 17, 35))) {
			if (c.bare)
				return level + "";
			level = c.getInt();
		} else if (c.matchesName(Tables.StringTable2.lookup(17, 16, 12))) {
			if (c.bare)
				return checkHeader + "";
			checkHeader = c.getBoolean();
		} else if (c.matchesName(Tables.StringTable2.lookup(33, 24, 102))) {
			if (c.bare)
				return options.getText();
			options.setText(c.value);
		} else if (c.matchesName(Tables.StringTable2.lookup(57, 17, 40))) {
			if (c.bare)
				return verifyOutput + "";
			verifyOutput = c.getBoolean();
		} else if (c.matchesName(Tables.StringTable2.lookup(74, 9, 17)) && c.bare) {
			return session.state.toString();
		} else if (c.matchesName(Tables.StringTable2.lookup(83, 28, 0))) {
			if (c.bare)
				return keepInput + "";
			keepInput = c.getBoolean();
		} else if (c.matchesName(Tables.StringTable2.lookup(111, 29, 81))) {
			if (c.bare)
				return keepOutput + "";
			keepOutput = c.getBoolean();
		} else if (c.matchesName(Tables.StringTable2.lookup(140, 11, 77))) {
			if (c.bare)
				return offset + "";
			offset = c.getInt();
		} else if (c.matchesName(Tables.StringTable2.lookup(151, 16, 116))) {
			if (c.bare)
				return flags2 + "";
			flags2 = c.getInt();
		} else if (!c.bare && c.matchesName(Tables.StringTable2.lookup(167, 18, 51))) {
			String v = c.value;
			session.state.setHeaderValue(v);
		} else if (c.matchesName(Tables.StringTable2.lookup(185, 11, 102))) {
			if (c.bare)
				return session.state.buffer.getText();
			String v = c.value;
			session.state.buffer.setText(v);
		} else if (c.matchesName(Tables.StringTable2.lookup(196, 24, 2))) {
			if (c.bare)
				return session.state.getFlags() + "";
			int v = c.getInt();
			session.state.flags = v;
		} else {
			return super.handleCommand(c);
		}

		// After a setting is applied the reply is empty. Only bare queries return a value.
		return "";
	}

	/** Runs the verification described by the current configuration. */
	public void process() {
		if (outputStream == null) {
			if (outputFile.length() > 0 && !flagA && BufferUtils.BufferSizer.isSafePath(outputFile.getText())) {
				throw new CodedException(207, Tables.StringTable2.lookup(220, 49, 62));
			}
		}

		openedOutput = false;
		openedInput = false;

		if (inputStream == null) {
			openedInput = true;

			// A named input file takes priority over inputBuffer.
			if (inputFile.length() > 0) {
				try {
					inputStream = new FileInputStream(inputFile.getText());
				} catch (FileNotFoundException e) {
					throw new CodedException(305, StringUtil.describeWith(e, new StringBuilder().append(Tables.StringTable2.lookup(269, 31, 13))));
				}
			} else {
				inputStream = new ByteArrayInputStream(inputBuffer.toBytes());
			}
		} else {
			// For a stream supplied by the caller, closeStreams closes it only when keepInput is
			// true. With keepInput false the stream stays open and is reused on the next call.
			openedInput = keepInput;
		}

		if (outputStream == null) {
			openedOutput = true;

			// Without a file name, output goes to memory and is copied to outputBuffer when the
			// streams are closed.
			if (outputFile.length() > 0) {
				try {
					outputStream = new FileOutputStream(outputFile.getText());
				} catch (FileNotFoundException e) {
					closeStreams();
					throw new CodedException(306, StringUtil.describeWith(e, new StringBuilder().append(Tables.StringTable2.lookup(300, 31, 21))));
				}
			} else {
				outputStream = new ByteArrayOutputStream();
			}
		} else {
			// A caller-supplied output stream is closed only when keepOutput is true. Its contents
			// are copied into outputBuffer only if it is a ByteArrayOutputStream.
			openedOutput = keepOutput;
		}

		try {
			TextBuffer block = new TextBuffer();

			/* Read the whole message as text. */
			BufferUtils.BufferSizer.readStream(inputStream, block);

			/* Parse the message into the session. */
			parseHeader(block.getText(), session);

			/* Verify the message and write its data. */
			checkState(this.session);

			try {
				// Data is written only after checkState returns, so a message that fails
				// verification writes nothing to the output.
				outputStream.write(session.output.toBytes(), 0, session.output.length());
			} catch (IOException e) {
				throw new CodedException(e, 208, Tables.StringTable2.lookup(1104, 19, 91));
			}
		} finally {
			// Runs on failure as well, so streams opened here are not left open after an
			// exception.
			closeStreams();
		}
	}

	/**
	 * Parses a message of two or three parts, or else a JSON message, and
	 * loads its header, data and signature into the given state.
	 */
	public final void parseHeader(String message, ProtocolState c) {
		// An empty message is rejected before any parsing, with error 201.
		if (message.length() <= 0)
			throw new CodedException(201, Tables.StringTable2.lookup(779, 29, 48));

		Tables.StringList parts = new Tables.StringList();
		BufferUtils.BufferSizer.splitLines(message, parts);

		// Only exactly two or three lines take the compact form. Any other count, including one
		// line, is parsed as JSON.
		if (parts.size() == 2 || parts.size() == 3) {
			/* Load the 2 or 3-part message. */
			level = 0;

			applyOptions(parts.get(0), c.state);

			/* Save the data. */
			c.output.clear();
			BufferUtils.BufferSizer.loadText(parts.get(1), c.output);

			/* See if the third part was provided. */
			if (parts.size() == 3) {
				// With only two parts, c.input is left as it was.
				c.input.clear();
				BufferUtils.BufferSizer.loadText(parts.get(2), c.input);
			}
		} else {
			/* Parse the message as JSON. */
			JsonWriter2 json = new JsonWriter2(this, this);
			json.setPattern(Tables.StringTable2.lookup(808, 25, 15));
			json.setCompact(true);
			json.tokenName = message;

			try {
				json.readInput();
			} catch (CodedException e) {
				throw new CodedException(201, Tables.StringTable2.lookup(833, 29, 41));
			}

			/* See which of the two JSON forms is used. */
			String key = Tables.StringTable2.lookup(862, 15, 34);
			boolean ok = json.hasKey(key);

			String key1 = Tables.StringTable2.lookup(877, 16, 40);
			boolean legacy = json.hasKey(key1);

			// The two JSON forms are told apart by which key is present. Having neither is error
			// 206.
			if (!ok && !legacy)
				throw new CodedException(206, Tables.StringTable2.lookup(996, 34, 124));

			// level records the form that was read: 0 compact, 2 for the first JSON key, 1 for the
			// other.
			level = ok ? 2 : 1;

			/* Save the data. */
			json.writeRawText(Tables.StringTable2.lookup(893, 13, 22));

			c.output.clear();
			BufferUtils.BufferSizer.fillBuffer(json.getErrorMessage(), c.output);

			/* Save the signature. */
			json.writeRawText(ok ? Tables.StringTable2.lookup(906, 15, 58) : Tables.StringTable2.lookup(921, 30, 111));

			c.input.clear();
			BufferUtils.BufferSizer.fillBuffer(json.getErrorMessage(), c.input);

			/* Load the header, if present. */
			if (json.hasKey(ok ? Tables.StringTable2.lookup(951, 15, 36) : Tables.StringTable2.lookup(966, 30, 13))) {
				applyOptions(json.getErrorMessage(), c.state);
			}
		}
	}

	/**
	 * Decodes the header text, parses it as JSON and applies its key/value
	 * pairs to the header, collecting each key/value into resultList and
	 * notifying the listener.
	 *
	 * @param optionText the encoded header text
	 * @param c          the header to fill
	 */
	public final void applyOptions(String optionText, MessageHeader c) {
		TextBuffer options = new TextBuffer();

		/* Reset the header and keep the source text. */
		resultList.clear();

		// The header is reset first, so fields missing from this message do not keep values from
		// an earlier one.
		c.reset2();
		c.sourceText.setText(optionText);

		BufferUtils.BufferSizer.loadText(optionText, options);

		/* Parse the decoded header. */
		TextBuffer key = new TextBuffer();
		JsonWriter2 json = new JsonWriter2(null, new Object());
		json.tokenName = options.getText();
		json.setCompact(true);
		json.setCurrent(3);
		json.setRaw(true);

		json.readInput();

		key.setText(Tables.StringTable2.lookup(1030, 9, 47));
		boolean ok = json.hasKey(key.getText());

		/* Load as many keys and values as we can. */
		for (int n = 1; ok; ++n) {
			/* Get the key and text. */
			TextBuffer tokenName = new TextBuffer();
			tokenName.setText(json.getLastValue());
			String text = json.getErrorMessage();
			int type = json.getDepth();
			Tables.Message2.addEntry(resultList, tokenName.getText(), text,
					type);
			/* Show the entry. */
			String k = tokenName.getText();
			Tables.LogSink2 l = listener;

			if (l != null) {
				l.logDetailed(k, text, type);
			}

			if (tokenName.contentEquals(Tables.StringTable2.lookup(1039, 3, 28))) {
				/* Set the state. */
				TextBuffer tmp = StringUtil.toBuffer(text);
				int state=-1;
				if (tmp.contentEquals(MessageHeader.ALG_0))
					state=0;
				else if (tmp.contentEquals(MessageHeader.ALG_1))
					state=1;
				else if (tmp.contentEquals(MessageHeader.ALG_2))
					state=2;
				else if (tmp.contentEquals(MessageHeader.ALG_3))
					state=3;
				else if (tmp.contentEquals(MessageHeader.ALG_4))
					state=4;
				else if (tmp.contentEquals(MessageHeader.ALG_5))
					state=5;
				else if (tmp.contentEquals(MessageHeader.ALG_6))
					state=6;
				else if (tmp.contentEquals(MessageHeader.ALG_7))
					state=7;
				else if (tmp.contentEquals(MessageHeader.ALG_8))
					state=8;
				else if (tmp.contentEquals(MessageHeader.ALG_9))
					state=9;
				else if (tmp.contentEquals(MessageHeader.ALG_10))
					state=10;
				else if (tmp.contentEquals(MessageHeader.ALG_11))
					state=11;
				else if (tmp.contentEquals(MessageHeader.ALG_12))
					state=12;
				else if (tmp.contentEquals(MessageHeader.ALG_13))
					state=13;
				// The header keeps -1 when the name matches no known constant, and the error below
				// includes the rejected text.
				c.state = state;

				if (c.state == -1) {
					TextBuffer message = new TextBuffer();
					message.append2(Tables.StringTable2.lookup(1042, 22, 98));
					message.append2(text);
					throw new CodedException(206, message.getText());
				}
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1064, 3, 63))) {
				/* Set the name. */
				c.nameText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1067, 4, 122))) {
				/* Set the value. */
				c.valueText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1071, 3, 126))) {
				/* Set the type. */
				c.typeText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1074, 3, 63))) {
				/* Set domain. */
				c.domainText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1077, 3, 114))) {
				/* Set the flags. */
				c.setFlagsFrom(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1080, 3, 119))) {
				/* Set the key. */
				c.keyText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1083, 3, 109))) {
				boolean verify = verifyOutput;
				int ndx;
				int flags = flags2;
				TextBuffer saved = new TextBuffer();
				TextBuffer name = new TextBuffer();
				TextBuffer value = new TextBuffer();

				/* Load the certificate lines. */
				String start = Tables.StringTable.lookup(63, 27, 60);
				String end = Tables.StringTable.lookup(90, 25, 24);

				// The parser text is saved here and restored below, so the outer key loop
				// continues on the header after the certificate lines have been read.
				saved.setText(json.getText());
				json.writeRawText(Tables.StringTable.lookup(115, 9, 59));
				ok = json.hasKey(Tables.StringTable.lookup(124, 13, 18));

				/* Add each line of text as a separate line. */
				c.lines.clear();

				// Lines are indexed from 1 upward and reading stops at the first missing index, so
				// a gap drops every later line. Each line is wrapped between the start and end
				// markers, each on its own line.
				for (ndx = 1; ok; ++ndx) {
					/* Load the line. */
					value.setText(start);
					value.appendChar('\n');
					value.append2(json.getErrorMessage());
					value.appendChar('\n');
					value.append2(end);

					c.lines.add(value.getText());

					/* Read the next line. */
					name.setText(Tables.StringTable.lookup(137, 4, 125));
					name.appendInt(ndx+1);
					name.appendChar(']');

					ok = json.hasKey(name.getText());
				}

				/* See if we must verify the message. */
				if (verify && c.lines.size() > 0) {
					SecureMessage msg = new SecureMessage(7,
							c.lines.get(0), "", "*");

					/*
					 * Use all lines as one message if there is more than one,
					 * otherwise use the first line.
					 */
					Tables.StringList lines = c.lines;
					Vector certs = c.certs;

					// The default flags2 of 16 is exactly 0x10, so with a supplied chain and
					// default settings the validator receives 16 & ~0x10 = 0.
					if (certs.size() > 0)
						flags &= ~0x10;

					SecureMessage sm;
					// With more than one line, every line is followed by CRLF, including the last.
					// For example, lines A and B give "A\r\nB\r\n".
					if (lines.size() > 1) {
						String text2 = "";

						for (int n2 = 0; n2 < lines.size(); ++n2)
							text2 = StringUtil.builderOf(text2)
									.append(lines.get(n2)).append("\r\n")
									.toString();

						sm = new SecureMessage(9, text2, "",
								msg.getDisplayName());
					} else {
						sm = msg;
					}

					/* Verify the secure message. */
					Vector certs2;
					Tables.CertificateChainValidator cv;
					int result;

					if (certs.size() > 0) {
						certs2 = new Vector();

						/* Collect the certificate of each supplied message. */
						for (int n3 = 0; n3 < certs.size(); ++n3) {
							// A supplied message with no engine adds a null, so certs2 stays the
							// same size and order as certs.
							KeyStoreBackend cc = ((SecureMessage) certs.get(n3)).engine;
							certs2
									.add((cc == null) ? null : cc
											.getCertificate());
						}
					} else {
						certs2 = null;
					}

					cv = new Tables.CertificateChainValidator();
					cv.chain = certs2;

					result = cv.validate(sm, "", flags);

					/* Verify the result. */
					if (result != 0) {
						String err = CertUtil.describeFlags(result);

						throw new CodedException(401,
								new StringBuilder().append(Tables.StringTable.lookup(193, 38, 17))
										.append((Base64Util.isEmpty(err)) ? "." : StringUtil.concat(": ", err))
										.toString());
					}

					int after;

					/* Check the validity period. */
					after = msg.compareValidity();

					// Zero means msg is inside its validity period. Positive and negative results
					// raise different messages.
					if (after > 0)
						throw new CodedException(401,
								Tables.StringTable.lookup(231, 28, 11));
					else if (after < 0)
						throw new CodedException(401,
								Tables.StringTable.lookup(259, 33, 59));
				}

				/* Restore the text and set the result and message. */
				json.writeRawText(saved.getText());

				// This uses the header value before text is reused for the first certificate line.
				c.setResult(text);

				text = (c.lines.size() > 0) ? c.lines.get(0) : "";

				if (text.length() > 0)
					headerBlock = new SecureMessage(7, text, "", "*");
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1086, 3, 116))) {
				/* Set the param. */
				c.paramText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1089, 8, 73))) {
				/* Set the iv. */
				c.ivText.setText(text);
			} else if (tokenName.contentEquals(Tables.StringTable2.lookup(1097, 3, 106))) {
				/* Set the salt. */
				c.saltText.setText(text);
			} else {
				/* Save the entry. */
				String k2 = tokenName.getText();
				Tables.Message2.addEntry(c.headers,
						k2, text, type);
			}

			key.setText(Tables.StringTable2.lookup(1100, 4, 53));
			key.appendInt(n+1);
			key.appendChar(']');

			ok = json.hasKey(key.getText());
		}

		/* Show the overall result. */
		String k = c.labelBuf.getText();
		String text = c.getLabel();
		Tables.LogSink2 l = listener;

		if (l != null) {
			l.logPair(k, text);
		}
	}

	/*
	 * Checks the header's state against the allowed states and verifies the
	 * signature as the state requires.
	 */
	public final void checkState(ProtocolState c) {
		/* See if we must check the state. */
		boolean ok = false;

		// A header passes if its state equals mode, or if its label appears exactly in the
		// comma-separated options.
		if (this.checkHeader) {
			/* Check the mode. */
			ok = c.state.state == mode;

			/* Check the list of allowed states. */
			if (!ok && this.options.length() > 0) {
				Vector alg = new Vector();

				String[] s = Base64Util.splitSimple(this.options.getText(), ",");

				for (int n = 0; n < s.length; ++n) {
					alg.addElement(s[n]);
				}

				ok = alg.indexOf(c.state.getLabel()) >= 0;
			}

			/* See if we passed the check. */
			if (!ok)
				throw new CodedException(202, Tables.StringTable2.lookup(458, 46,
						81));
		}

		/* Validate the data if necessary. */
		ok = false;

		if (c.state.state == 0 || c.state.state == 1 || c.state.state == 2) {
			/* See if we have the key. */
			if (this.dataBuffer.length() <= 0)
				throw new CodedException(203, Tables.StringTable2.lookup(504, 22,
						59));

			/* Prepare the key bytes. */
			Tables.Utf8Buffer d = new Tables.Utf8Buffer();

			// Only the key bytes from offset onward are used.
			BufferUtils.BufferSizer.copyRange(this.dataBuffer, this.offset,
					d);

			byte[] pwd = d.toByteArray();

			/* See if we must verify the output. */
			if (c.state.isOutputRequired()) {
				/* Get the block to compare. */
				TextBuffer data = new TextBuffer();

				appendBlock(c, data);

				/* Initialize the engine for the selected mode. */
				CipherStream2 bs = new CipherStream2(null, new Object());

				// State 0 selects mode 13 and state 1 selects mode 14. Every other state reaching
				// here, which is only 2, selects mode 15.
				int seed = c.state.state;
				if (seed == 0)
					bs.setMode(13);
				else if (seed == 1)
					bs.setMode(14);
				else
					bs.setMode(15);

				bs.firstBlock = false;
				bs.keyBuffer.setBytes(pwd);

				/* Process the data and compare with the signature. */
				byte[] result = bs.transformBlock(data.toBytes(), true);
				// The computed bytes must equal the signature part held in c.input.
				ok = c.input.equalsBytes(result);
			}
		} else if (c.state.isSpecialA()) {
			if (this.headerBlock == null) {
				throw new CodedException(205, Tables.StringTable2.lookup(526, 46,
						102));
			}

			/* Validate the data. */
			StateHolder c2 = null;

			try {
				c2 = BufferUtils.BufferSizer.toStateHolder(this.headerBlock);
			} catch (CodedException e) {
				throw new CodedException(205, Tables.StringTable2.lookup(1202, 31,
						76));
			}

			/* See if we must verify the output. */
			if (c.state.isOutputRequired()) {
				/* Get the block to compare. */
				TextBuffer data = new TextBuffer();

				appendBlock(c, data);

				CompressionJob ce = new CompressionJob(null, new Object());

				ce.useBase64 = false;

				// States 6, 7 and 8 map to modes 0, 1 and 2 with algorithms 2, 3 and 4. State 13
				// uses mode 10 with algorithm 2. Any other state is error 206.
				int state = c.state.state;
				if (state == 6) {
					ce.setMode(0);
					ce.algorithmId = 2;
				} else if (state == 7) {
					ce.setMode(1);
					ce.algorithmId = 3;
				} else if (state == 8) {
					ce.setMode(2);
					ce.algorithmId = 4;
				} else if (state == 13) {
					ce.setMode(10);
					ce.algorithmId = 2;
				} else {
					throw new CodedException(206, Tables.StringTable2.lookup(1267, 41,
							79));
				}

				ce.outputBuffer = c2;
				ce.outputBytes.clear();
				ce.inputData.setBytes(data.toBytes());

				byte[] header = c.input.toBytes();
				ce.inputBytes.setBytes(header);

				ok = ce.process();
			}
		} else if (c.state.isSpecialB()) {
			if (this.headerBlock == null) {
				throw new CodedException(205, Tables.StringTable2.lookup(572, 46,
						9));
			}

			/* See if we must verify the output. */
			if (c.state.isOutputRequired()) {
				/* Get the block to compare. */
				TextBuffer data = new TextBuffer();

				appendBlock(c, data);

				CodecSession cc = new CodecSession(null, new Object());

				cc.secondarySource = this.headerBlock;
				cc.outputEncoded = false;

				// States 3 to 5 and 9 to 11 use the same algorithms 2, 3 and 4, differing only in
				// hasEndMarker.
				int state = c.state.state;
				if (state == 3) {
					cc.hasEndMarker = false;
					cc.algorithmId = 2;
				} else if (state == 4) {
					cc.hasEndMarker = false;
					cc.algorithmId = 3;
				} else if (state == 5) {
					cc.hasEndMarker = false;
					cc.algorithmId = 4;
				} else if (state == 9) {
					cc.hasEndMarker = true;
					cc.algorithmId = 2;
				} else if (state == 10) {
					cc.hasEndMarker = true;
					cc.algorithmId = 3;
				} else if (state == 11) {
					cc.hasEndMarker = true;
					cc.algorithmId = 4;
				} else {
					throw new CodedException(206, Tables.StringTable2.lookup(1161, 41,
							32));
				}

				cc.setInputBytes(data.toBytes());

				byte[] header = c.input.toBytes();
				cc.packedOutput.setBytes(header);

				ok = cc.runCodec();
			}
		} else {
			/*
			 * State 12 carries no signature; accept it only when the header
			 * check is on and has allowed it.
			 */
			if (c.state.state == 12 && this.checkHeader)
				ok = true;

			/* Any other state is not supported. */
			if (!ok)
				throw new CodedException(206, Tables.StringTable2.lookup(618, 26,
						125));
		}

		/* See if the verification passed. */
		if (!ok) {
			throw new CodedException(202, Tables.StringTable2.lookup(644, 27,
					50));
		}
	}

	/** Appends the header, a dot and the data to the buffer. */
	public static void appendBlock(ProtocolState c, TextBuffer data) {
		/* Write the header. */
		c.state.writeHeaderTo(data);
		// All three verification paths compare against this layout: header text, a dot, then the
		// data bytes.
		data.appendChar('.');

		/* Save the data. */
		BufferUtils.BufferSizer.writeRange(c.output.toBytes(), 0, c.output
				.length(), data);
	}

	/*
	 * Closes the streams this task opened, saving the output to the buffer.
	 */
	public final void closeStreams() {
		try {
			if (openedInput && inputStream != null) {
				inputStream.close();
				// Clearing the field makes the next process call open a fresh stream instead of
				// reusing a closed one.
				inputStream = null;
			}

			if (openedOutput && outputStream != null) {
				// The copy must happen before close so the in-memory output ends up in
				// outputBuffer.
				if (outputStream instanceof ByteArrayOutputStream)
					outputBuffer
							.setBytes(((ByteArrayOutputStream) outputStream)
									.toByteArray());

				outputStream.close();
				outputStream = null;
			}
		} catch (IOException e) {
			throw new CodedException(304, Tables.StringTable2.lookup(331, 19,
					22));
		}
	}

	/** Passes the message to the listener, if one is set. */
	@Override
	public void onError(int errorCode, String message) {
		Tables.LogSink2 l = listener;
		if (l != null) {
			l.logEntry(errorCode, message);
		}
	}
}
