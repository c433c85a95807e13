/*
 * Encodes and decodes a DER SEQUENCE (tag 48) holding an algorithm identifier, a content element
 * whose parser is chosen by that identifier, and an optional element tagged 49. writeResult
 * collects the parts in a scratch Asn1Writer and appends them to the caller's writer as one
 * element. readBody walks the same parts from a start offset and returns the end position via
 * checkTrailer. Whether the tagged element is present is decided on the first read and then
 * remembered for the instance.
 */
package app.crypto;

import app.codec.DefaultSession;
import app.codec.Defaults;
import app.codec.ErrorMessages;
import app.codec.PaddedHash;
import app.codec.WrapperBase;

/**
 * DigestInfoのエンコードをサポートするクラスである。
 */
public class DigestInfoCodec extends Asn1Decoder {
    public DefaultSession algorithm;
    public NestedExtension content;
    public SequenceNode digestFlag;
    /**
     * Set once the optional element's presence has been decided, so readBody tests the tag byte at
     * most once per instance.
     */
    public boolean digestFlagChecked;

    /**
     * DigestInfoインスタンスを構築する。
     */
    public DigestInfoCodec() {
        algorithm = new DefaultSession();
        content = new NestedExtension(160);
        digestFlag = new SequenceNode();
        digestFlagChecked = false;

        // 48 (0x30) is the DER SEQUENCE tag that this codec writes and expects.
        tag = 48;
    }

    /**
     * DER表現を生成してAsn1Writerに格納する。
     * 
     * @param bs
     *            格納先のAsn1Writer
     */
    @Override
    public void writeResult(Asn1Writer bs) throws CryptoException2 {
        // Children go into a fresh writer so they can be wrapped under tag as a single element
        // before being appended to bs.
        Asn1Writer local = new Asn1Writer();

        // algorithm
        local.writeOid(algorithm.type);

        // content
        content.write(local);

        if (digestFlag.present) {
            // 49 (0x31) is forced on write, matching the byte readBody tests for.
            digestFlag.tag = 49;
            digestFlag.writeResult(local);
        }

        // constructed as SEQUENCE
        local.tag = tag;

        // append encoded values to a buffer
        bs.writeEncoded(local.encode());
    }

    /**
     * DER表現を解析する。
     * 
     * @param encoded
     *            DER表現
     * @param i
     *            開始位置
     * @return 終了位置
     */
    @Override
    public int readBody(byte[] encoded, int i) {
        int k = i;

        // decode algorithm
        k = algorithm.readHeader(encoded, k);
        // Returns early, without parsing further, when no algorithm element was read.
        if (!algorithm.present)
            return (k);

        // decode content
        if (algorithm.type.equals(Defaults.DIGEST_TYPE)) {
            k = content.parseWith(encoded, k, new PaddedHash());
            if (!algorithm.present)
                return (k);
        } else if (algorithm.type.equals(Defaults.CERT_TYPE)) {
            k = content.parseWith(encoded, k, new CertificateRecord());
            if (!algorithm.present)
                return (k);
        } else if (algorithm.type.equals(Defaults.WRAPPER_TYPE)) {
            k = content.parseWith(encoded, k, new WrapperBase());
            if (!algorithm.present)
                return (k);
        } else {
            // Any other algorithm type is rejected with code 224, with the type appended.
            throw new CryptoException2(224, ErrorMessages.decode(76, 44, 19) + algorithm.type);
        }

        // The optional element is looked for only while bytes remain after the content.
        if (k < encoded.length) {
            // Once decided, later calls on the same instance reuse the earlier answer without
            // testing the byte again.
            if (!digestFlagChecked) {
                if ((encoded[k] & 0xff) == 49) {
                    digestFlag.present = true;
                } else {
                    digestFlag.present = false;
                }
                digestFlagChecked = true;
            }

            if (digestFlag.present) {
                k = digestFlag.processInput(encoded, k);
            }
        }

        // The final position is passed through checkTrailer, whose result is returned.
        return (checkTrailer(encoded, k));
    }
}
