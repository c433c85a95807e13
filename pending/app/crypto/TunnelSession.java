package app.crypto;

import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import app.codec.StringTable2;
import text.StringUtil;

/**
 * <code>TunnelSession</code> runs a session over an
 * {@link javax.net.ssl.SSLSocket}: it performs the handshake, selects
 * the enabled cipher suites and records the negotiated session data.
 */
public class TunnelSession extends Session {

   /**
    * Default value of the protocol version fields.
    */
   public static final String defaultVersion =
        StringTable2.get(0, 7, 76);

   static
   {
        StringTable2.get(7, 3, 69);
   }

   /**
    * Default value of the server name.
    */
   public static final String defaultLabel =
        StringTable2.get(10, 3, 39);

   /**
    * Six entries, matching the six masks in fieldMasks by count; the last entry is empty.
    */
   public static final String[] labels = {
        StringTable2.get(13, 5, 40),
        StringTable2.get(18, 7, 100),
        StringTable2.get(25, 7, 97),
        StringTable2.get(32, 5, 16),
        StringTable2.get(37, 10, 18),
        ""
      };

   /**
    * Each mask covers a two-bit field. The first three together give 0x00C0 | 0x0300 | 0x0C00 =
    * 0x0FC0, the default protocolMask.
    */
   public static final int[] fieldMasks = {
        0x00C0, 0x0300, 0x0C00, 0x0030, 0x000C, 0x0003
      };

   public int minCipherStrength;
   public Socket socket;
   public SSLSocket sslSocket;
   public String serverName = defaultLabel;
   public String sessionTag = "";
   public boolean preferFirst;
   public boolean java5OrLater;
   public String protocolVersion;
   public String requestedVersion;
   public String peerName;
   public Hashtable sessionInfo;
   public int protocolMask;
   public String[] cipherFilter;
   public SecureMessage tlsInput;
   public SecureMessage tlsOutput;
   public Session parent;
   public boolean handshakeDone;
   public String errorText;
   public SecureMessage alertRecord;

   /**
    * Creates a tunnel session with default values.
    */
   public TunnelSession(Session owner, Object target)
   {
      super(target);
      preferFirst = false;
      requestedVersion = defaultVersion;
      protocolVersion = defaultVersion;
      peerName = "";
      sessionInfo = new Hashtable(6);
      protocolMask = 0xFC0;
      cipherFilter = new String[] {"*"};
      tlsInput = null;
      tlsOutput = null;
      handshakeDone = false;
      errorText = "";
      alertRecord = null;
      parent = owner;
      // Decides in applyCipherSuites whether "*" expands to the socket's enabled suites or its
      // supported suites.
      java5OrLater = (Session.versionNumber >= 5.0);
   }

   /**
    * Static entry point so the anonymous handshake thread can report through the captured session.
    */
   public static void completeHandshakeOn(TunnelSession session,
        CryptoException2 error, boolean[] done)
   {
      session.onHandshakeComplete(error, done);
   }

   /**
    * Starts the SSL handshake on the socket and, if requested, waits
    * until it has completed.
    *
    * @param useParentLoop  true to wait for the handshake to complete
    * @exception CryptoException2   handshake failure
    */
   public void handshake(boolean useParentLoop)
        throws CryptoException2
     {
         final TunnelSession self = this;
         // One-element array, so the handshake thread can flip the flag that this method polls.
         final boolean[] done = { false };

         log(StringTable2.get(569, 28, 57));

         // With a parent the handshake runs on its own thread. Without one it runs inline and has
         // finished before the wait below.
         if (parent != null)
         {
              new Thread(){
                 public void run()
                 {
                    try
                    {
                         sslSocket.startHandshake();

                         // onHandshakeComplete calls lock.notifyAll, which requires holding the
                         // lock's monitor.
                         synchronized (lock)
                         {
                              completeHandshakeOn(self, null, done);
                         }
                    }
                    catch (IOException e)
                    {
                         synchronized (lock)
                         {
                             CryptoException2 ce = new CryptoException2(13003, StringTable2.get(597, 38, 127) + e.getMessage() + ".");
                              completeHandshakeOn(self, ce, done);
                         }
                    }
                 }
              }.start();
         }

            // otherwise, block until SSL handshake is complete
         else
         {
              try
              {
                 sslSocket.startHandshake();
                 synchronized (lock)
                 {
                      onHandshakeComplete(null, done);
                 }
              }
              catch (IOException e)
              {
                 synchronized (lock)
                 {
                      onHandshakeComplete(new CryptoException2(13003, StringTable2.get(635, 38, 44) + e.getMessage() + "."), done);
                 }
              }
         }

         // Raises any error already pending before deciding whether to wait.
         throwPendingError();

         // Returning here in the threaded case leaves the handshake still running.
         if (!useParentLoop)
         {
              return;
         }

            // wait until the handshake has completed
         // The pending error is checked on every pass, so a failed handshake ends the wait by
         // throwing instead of looping.
         while (true)
         {
             synchronized (lock)
             {
                 throwPendingError();

                 if (done[0])
                 {
                     break;
                 }

                 if (parent == null)
                 {
                     try
                     {
                         // Waits at most 100 ms per pass, so done is rechecked even if a notify is
                         // missed. Interrupts are ignored and the loop continues.
                         lock.wait(100L);
                     }
                     catch (InterruptedException e2){}
                 }
             }

             if (parent != null)
             {
                 parent.pauseBriefly();
             }
         }

         log(StringTable2.get(673, 29, 52));
      }

   /**
    * Throws the pending error, if present.
    *
    * @exception CryptoException2 tunnel failure
    */
   public void throwPendingError() throws CryptoException2
      {
         // The error is cleared before it is thrown, so each error is raised only once.
         if (pendingError != null)
         {
              log(pendingError.getMessage());
              CryptoException2 e = pendingError;
              pendingError = null;
              throw e;
         }
      }

   /**
    * Records the outcome of the handshake once, logs the negotiated
    * session data and wakes up waiting threads.
    */
   public final void onHandshakeComplete(CryptoException2 error, boolean[] done)
      {
         // Only the first outcome is recorded; later calls with the same flag array do nothing.
         if (done[0])
         {
              return;
         }

         done[0] = true;

         if (error == null)
         {
              SSLSocket sock = sslSocket;
              SSLSession session = (sock == null) ? null : sock.getSession();

              log(StringTable2.get(214, 54, 23) +
                   ((session == null) ? null : session.getCipherSuite()));
              log(StringTable2.get(268, 22, 36) +
                   ((session == null) ? null : session.getProtocol()));

              // If the session is null or the suite cannot be resolved, the exception is swallowed
              // and sessionInfo stays unfilled.
              try
              {
                   CipherSuite suite =
                        CipherSuite.of(CipherSuite.lookup(session.getCipherSuite(), CryptoSession.legacyProvider), CryptoSession.strictMode);

                   String result = StringTable2.get(290, 37, 57) +
                        session.getProtocol();

                   result += StringTable2.get(327, 9, 39) +
                        suite.algorithm + StringTable2.get(336, 18, 96) +
                        (suite.keyBytes * 8);

                   if (!suite.isStream())
                   {
                        result += StringTable2.get(354, 7, 29) +
                                  suite.getKeyExchange();

                        result += StringTable2.get(361, 16, 21) +
                           ByteUtil.longToHex(suite.getSecretValue(), 4);
                   }

                   result += StringTable2.get(377, 15, 26) +
                        suite.getMacName() +
                         StringTable2.get(392, 24, 36) +
                        suite.keyBytes;

                   sessionInfo.put(StringTable2.get(416, 20, 61),
                        session.getProtocol());

                   sessionInfo.put(StringTable2.get(436, 19, 71),
                        suite.algorithm);

                   sessionInfo.put(StringTable2.get(455, 24, 89),
                        suite.suiteName);

                   // Bits are bytes times 8, for example 16 key bytes is reported as 128.
                   sessionInfo.put(StringTable2.get(479, 20, 124),
                        "" + (suite.keyBytes * 8));

                   sessionInfo.put(StringTable2.get(499, 24, 5),
                        suite.getMacName());

                   sessionInfo.put(StringTable2.get(523, 28, 58),
                        "" + suite.keyBytes);

                   log(result);
              } catch (Exception e){}
         }

         else
         {
              log(StringTable2.get(551, 18, 99) + error.getMessage());
              // The failure is recorded on this session and, when present, on the parent.
              setError(error);
              if (parent != null)
              {
                   parent.setError(error);
              }
         }

         // Runs on both paths, with a null error on success, and before waking the waiters.
         closeSocket(error, socket, sslSocket);
         lock.notifyAll();
      }

   /**
    * Returns true if the socket passed is an SSL socket.
    *
    * @param socket   socket instance
    */
   public boolean isSslSocket(Socket socket)
   {
      // A null socket gives false.
      if (socket instanceof SSLSocket)
      {
         return true;
      }

      return false;
   }

   /**
    * Applies the cipher suites selected in this <code>TunnelSession</code>.
    *
    * @param client   true if client mode
    */
   public void applyCipherSuites(boolean client)
      {
         String[] suites = null;
         int count = cipherFilter.length;

         // An empty filter is passed on as an empty array, so no suites end up enabled.
         if (count == 0)
         {
              suites = cipherFilter;
         }

         else
         {
              // Only the first element is checked for "*"; any entries after it are then ignored.
              if (cipherFilter[0].equals("*"))
               {
                  if (java5OrLater)
                  {
                       suites = sslSocket.getEnabledCipherSuites();
                  }

                  else
                  {
                       suites = sslSocket.getSupportedCipherSuites();
                  }
              }

              else
              {
                  suites = cipherFilter;
              }

              // A minimum of 0 keeps every suite unfiltered.
              if (minCipherStrength != 0)
              {
                  Vector temp = new Vector();

                  for (int i = 0; i < suites.length; i++)
                  {
                         // parse the key strength from the suite name
                         // and drop suites weaker than the minimum

                      String t = suites[i];
                      String s = t.toUpperCase();
                      int pos = s.indexOf(StringTable2.get(47, 6, 89));
                      // Suites whose name lacks the marker keep strength 0, so they are dropped
                      // whenever a minimum is set.
                      int strength = 0;

                      if (pos != -1)
                      {
                             pos = StringUtil.offsetAfter(53, 6, 71, pos);
                             String rest = s.substring(pos);

                         if (rest.startsWith(StringTable2.get(59, 12, 57)))
                             {
                              strength = 96;
                              pos = StringUtil.offsetAfter(71, 12, 6, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(83, 8, 102)))
                             {
                              strength = 128;
                              pos = StringUtil.offsetAfter(91, 8, 69, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(99, 7, 99)))
                             {
                              strength = 0;
                              pos = StringUtil.offsetAfter(106, 7, 12, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(113, 3, 123)))
                             {
                              strength = 0;
                              pos = StringUtil.offsetAfter(116, 3, 46, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(119, 9, 91)))
                             {
                              strength = 40;
                              pos = StringUtil.offsetAfter(128, 9, 67, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(137, 7, 48)))
                             {
                              strength = 56;
                              pos = StringUtil.offsetAfter(144, 7, 96, pos);
                         }

                         else if (rest.startsWith(StringTable2.get(151, 12, 14)))
                             {
                              strength = 168;
                              pos = StringUtil.offsetAfter(163, 12, 51, pos);
                         }

                         else
                             {
                              // With no known prefix, substring(pos+1) below starts at 0 and the
                              // whole name is scanned for numbers.
                              pos = -1;
                         }

                             s = s.substring(pos+1);
                             StringTokenizer st = new StringTokenizer(s, "_");

                             // Every numeric "_"-separated token overrides the strength; the last
                             // one wins. Non-numeric tokens are skipped.
                             while (st.hasMoreTokens())
                             {
                                 try
                                 {
                                     strength = Integer.parseInt(st.nextToken());
                                 }
                                 catch (Exception e) {}
                             }
                      }

                      if (strength >= minCipherStrength)
                      {
                         temp.addElement(t);
                      }
                  }

                  suites = (String[])temp.toArray(new String[temp.size()]);
              }
         }

         // When suites is cipherFilter itself, this reorders the filter array in place.
         if (preferFirst)
         {
                 // move the matching suites to the front

              for (int i = 0, n = 0; i < suites.length; i++)
              {
                 // Matching suites keep their relative order at the front, while the rest may be
                 // reordered. For example, with A and C matching, [A, b, C] becomes [A, C, b].
                 if (suites[i].contains(StringTable2.get(175, 5, 83)))
                  {
                     if (n < i)
                     {
                        String t = suites[n];
                        suites[n] = suites[i];
                        suites[i] = t;
                     }
                     n++;
                  }
             }
         }

         StringBuffer sb = new StringBuffer();

         for (int i = 0; i < suites.length; i++)
         {
             sb.append(suites[i]);

             if (i < suites.length-1)
             {
                  sb.append("; ");
             }
         }

         log(StringTable2.get(180, 34, 69) + sb + "]");
         // The suites are set before the client mode.
         sslSocket.setEnabledCipherSuites(suites);
         sslSocket.setUseClientMode(client);
      }

   /**
    * Returns the SSL fingerprint for the passed <code>X509Certificate</code>.
    *
    * @param certificate x.509 certificate
    * @return certificate fingerprint, or an empty string on failure
    */
   public String certificateFingerprint(X509Certificate certificate)
       {
         try
         {
              // Any failure, including encoding errors, yields the empty string below.
              return ByteUtil.decodeDefault(ByteUtil.encodePemBlockDefault(certificate.getEncoded()));
         }
          catch (Exception e){}

         return "";
      }

   /**
    * Returns the session data <code>Hashtable</code> that is filled in
    * once the handshake has succeeded.
    *
    * @return session data
    */
   public Hashtable getSessionInfo()
    {
         return sessionInfo;
      }

   /**
    * Sets the cipher suite filter.
    *
    * @param pattern    semicolon-separated list of cipher suites; a first
    *                   element of "*" selects the suites of the socket
    */
   public void setCipherFilter(String pattern)
    {
         Vector filters = new Vector();
         pattern = ByteUtil.nullToEmptyString(pattern);
         // StringTokenizer skips empty pieces between consecutive ";", so an empty pattern gives
         // an empty filter and disables all suites. A token of only spaces still becomes "" after
         // trim.
         StringTokenizer st = new StringTokenizer(pattern, ";");

         while (st.hasMoreTokens())
         {
              filters.addElement(st.nextToken().trim());
         }

         cipherFilter = (String[])filters.toArray(new String[filters.size()]);
      }

   public void sendData(byte[] raw, String stage, String key, String iv,
        boolean[] encrypt)
     {
         throw null;
      }

   public Object getRawSession()
       {
          throw null;
       }

   public void sendRecord(byte[] payload, String stage, String key, String iv,
        boolean[] encrypt)
     {
         throw null;
      }

   public void readRecord()
       throws CryptoException2
     {
         throw null;
      }

   public void connect(Socket socket, String host, boolean nagle,
        Object sslSocket, boolean reuseSession)
        throws CryptoException2
     {
         throw null;
      }

   public void closeSocket(CryptoException2 e, Object socket, Object sslSocket)
       {
          throw null;
       }

   public void log(String text)
    {
          throw null;
       }

   public void resetState()
       {
          throw null;
       }

   public void flushOutput()
   {
        throw null;
   }

   public void setSession(Object raw)
    {
          throw null;
       }
}
