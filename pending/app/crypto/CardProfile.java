/*
 * Builds fixed parameter sets, each holding up to seven byte arrays and several integer fields,
 * and packs or unpacks two-part blocks whose width comes from the chosen set. profileFor assembles
 * a set by id in a fixed order: setStage or setFormat, then either the counter setters or a key-A
 * source, then keys B to E left-padded to keyA's length. At class load the static block registers
 * nine of these sets in the profiles table. resolveId matches caller-supplied arrays against that
 * table and copies the matching set's values. parseReply and buildBlock use byteLength() to size
 * the halves of a block. The block's leading byte selects an empty, full or compressed layout, and
 * the compressed layout calls FieldOps to derive or choose the missing half.
 */
package app.crypto;

import app.codec.IteratorCursor;
import app.codec.StringTable;
import app.collect.Dictionary;
import app.text.StringUtil;
import java.util.Hashtable;

public class CardProfile {
   /**
    * Registry of built profiles keyed by Integer id. The static block below fills it and resolveId
    * scans it. Entries are single shared instances; resolveId clones their arrays rather than
    * handing them out, so the registered objects are not changed through a resolved profile.
    */
   public static Hashtable profiles = new Hashtable();
   /**
    * Zero-length array that parseReply stores into both outputs for a marker-0 block, so every
    * such result refers to this one object.
    */
   public static byte[] emptyBytes = new byte[0];
   /**
    * Each string constant is produced once at class load by StringTable.decode from three numeric
    * arguments. The KEY_A constants go to setStage, StringUtil.apply or setKeyBytes. The B to G
    * constants go through hexToBytes, so that method must be able to parse their text.
    */
   public static final String P78_P79_KEY_A = StringTable.decode(129, 28, 93);
   public static final String P5_P6_KEY_A = StringTable.decode(157, 32, 65);
   public static final String P7_P9_KEY_A = StringTable.decode(189, 40, 127);
   public static final String P8_KEY_A = StringTable.decode(229, 40, 77);
   public static final String P10_KEY_A = StringTable.decode(269, 48, 40);
   public static final String STAGE_24833_KEY_A = StringTable.decode(317, 48, 51);
   public static final String P12_KEY_A = StringTable.decode(365, 56, 20);
   public static final String STAGE_24834_KEY_A = StringTable.decode(421, 56, 38);
   public static final String P14_KEY_A = StringTable.decode(477, 64, 100);
   public static final String STAGE_24835_KEY_A = StringTable.decode(541, 64, 16);
   public static final String STAGE_24836_KEY_A = StringTable.decode(605, 96, 104);
   public static final String STAGE_24837_KEY_A = StringTable.decode(701, 132, 0);
   public static final String STAGE_24838_KEY_A = StringTable.decode(833, 42, 119);
   public static final String STAGE_24839_KEY_A = StringTable.decode(875, 60, 117);
   public static final String STAGE_24840_KEY_A = StringTable.decode(935, 72, 49);
   public static final String STAGE_24841_KEY_A = StringTable.decode(1007, 104, 43);
   public static final String STAGE_24842_KEY_A = StringTable.decode(1111, 144, 59);
   /**
    * Constants are grouped by the number after P, and profileFor reads the group that matches its
    * case label. A letter missing from a group means that case uses a literal for the field or
    * leaves it null.
    */
   public static final String P78_KEY_B = StringTable.decode(1255, 28, 61);
   public static final String P78_KEY_C = StringTable.decode(1283, 28, 5);
   public static final String P78_KEY_F = StringTable.decode(1311, 28, 120);
   public static final String P78_KEY_D = StringTable.decode(1339, 28, 47);
   public static final String P78_KEY_E = StringTable.decode(1367, 28, 12);
   public static final String P78_KEY_G = StringTable.decode(1395, 40, 89);
   public static final String P79_KEY_B = StringTable.decode(1435, 28, 11);
   public static final String P79_KEY_C = StringTable.decode(1463, 28, 30);
   public static final String P79_KEY_F = StringTable.decode(1491, 28, 33);
   public static final String P79_KEY_D = StringTable.decode(1519, 28, 17);
   public static final String P79_KEY_E = StringTable.decode(1547, 28, 115);
   public static final String P79_KEY_G = StringTable.decode(1575, 40, 20);
   public static final String P5_KEY_B = StringTable.decode(1615, 32, 101);
   public static final String P5_KEY_C = StringTable.decode(1647, 32, 42);
   public static final String P5_KEY_F = StringTable.decode(1679, 32, 28);
   public static final String P5_KEY_D = StringTable.decode(1711, 32, 111);
   public static final String P5_KEY_E = StringTable.decode(1743, 32, 94);
   public static final String P5_KEY_G = StringTable.decode(1775, 40, 43);
   public static final String P6_KEY_B = StringTable.decode(1815, 32, 66);
   public static final String P6_KEY_C = StringTable.decode(1847, 32, 68);
   public static final String P6_KEY_F = StringTable.decode(1879, 32, 44);
   public static final String P6_KEY_D = StringTable.decode(1911, 32, 76);
   public static final String P6_KEY_E = StringTable.decode(1943, 32, 46);
   public static final String P6_KEY_G = StringTable.decode(1975, 40, 5);
   public static final String P7_KEY_F = StringTable.decode(2015, 42, 17);
   public static final String P7_KEY_D = StringTable.decode(2057, 40, 55);
   public static final String P7_KEY_E = StringTable.decode(2097, 40, 93);
   public static final String P8_KEY_B = StringTable.decode(2137, 40, 108);
   public static final String P8_KEY_C = StringTable.decode(2177, 40, 56);
   public static final String P8_KEY_F = StringTable.decode(2217, 42, 9);
   public static final String P8_KEY_D = StringTable.decode(2259, 40, 124);
   public static final String P8_KEY_E = StringTable.decode(2299, 40, 126);
   public static final String P8_KEY_G = StringTable.decode(2339, 40, 13);
   public static final String P9_KEY_B = StringTable.decode(2379, 40, 72);
   public static final String P9_KEY_C = StringTable.decode(2419, 40, 90);
   public static final String P9_KEY_F = StringTable.decode(2459, 42, 16);
   public static final String P9_KEY_D = StringTable.decode(2501, 40, 22);
   public static final String P9_KEY_E = StringTable.decode(2541, 40, 12);
   public static final String P9_KEY_G = StringTable.decode(2581, 40, 111);
   public static final String P10_KEY_F = StringTable.decode(2621, 48, 53);
   public static final String P10_KEY_D = StringTable.decode(2669, 48, 31);
   public static final String P10_KEY_E = StringTable.decode(2717, 48, 24);
   public static final String P11_KEY_B = StringTable.decode(2765, 48, 76);
   public static final String P11_KEY_C = StringTable.decode(2813, 48, 126);
   public static final String P11_KEY_F = StringTable.decode(2861, 48, 38);
   public static final String P11_KEY_D = StringTable.decode(2909, 48, 77);
   public static final String P11_KEY_E = StringTable.decode(2957, 48, 66);
   public static final String P11_KEY_G = StringTable.decode(3005, 40, 47);
   public static final String P12_KEY_F = StringTable.decode(3045, 58, 36);
   public static final String P12_KEY_D = StringTable.decode(3103, 56, 26);
   public static final String P12_KEY_E = StringTable.decode(3159, 56, 62);
   public static final String P13_KEY_B = StringTable.decode(3215, 56, 123);
   public static final String P13_KEY_C = StringTable.decode(3271, 56, 27);
   public static final String P13_KEY_F = StringTable.decode(3327, 56, 117);
   public static final String P13_KEY_D = StringTable.decode(3383, 56, 68);
   public static final String P13_KEY_E = StringTable.decode(3439, 56, 24);
   public static final String P13_KEY_G = StringTable.decode(3495, 40, 86);
   public static final String P14_KEY_F = StringTable.decode(3535, 64, 89);
   public static final String P14_KEY_D = StringTable.decode(3599, 64, 55);
   public static final String P14_KEY_E = StringTable.decode(3663, 64, 56);
   public static final String P0_KEY_B = StringTable.decode(3727, 64, 8);
   public static final String P0_KEY_C = StringTable.decode(3791, 64, 36);
   public static final String P0_KEY_F = StringTable.decode(3855, 64, 46);
   public static final String P0_KEY_D = StringTable.decode(3919, 64, 124);
   public static final String P0_KEY_E = StringTable.decode(3983, 64, 112);
   public static final String P0_KEY_G = StringTable.decode(4047, 40, 80);
   public static final String P1_KEY_B = StringTable.decode(4087, 96, 105);
   public static final String P1_KEY_C = StringTable.decode(4183, 96, 99);
   public static final String P1_KEY_F = StringTable.decode(4279, 96, 88);
   public static final String P1_KEY_D = StringTable.decode(4375, 96, 57);
   public static final String P1_KEY_E = StringTable.decode(4471, 96, 88);
   public static final String P1_KEY_G = StringTable.decode(4567, 40, 97);
   public static final String P2_KEY_B = StringTable.decode(4607, 132, 112);
   public static final String P2_KEY_C = StringTable.decode(4739, 132, 55);
   public static final String P2_KEY_F = StringTable.decode(4871, 132, 61);
   public static final String P2_KEY_D = StringTable.decode(5003, 132, 15);
   public static final String P2_KEY_E = StringTable.decode(5135, 132, 117);
   public static final String P2_KEY_G = StringTable.decode(5267, 40, 108);
   public static final String P15_KEY_B = StringTable.decode(5307, 30, 91);
   public static final String P15_KEY_C = StringTable.decode(5337, 30, 17);
   public static final String P15_KEY_F = StringTable.decode(5367, 30, 64);
   public static final String P15_KEY_D = StringTable.decode(5397, 30, 24);
   public static final String P15_KEY_E = StringTable.decode(5427, 30, 33);
   public static final String P15_KEY_G = StringTable.decode(5457, 40, 2);
   public static final String P16_KEY_B = StringTable.decode(5497, 30, 60);
   public static final String P16_KEY_C = StringTable.decode(5527, 30, 114);
   public static final String P16_KEY_F = StringTable.decode(5557, 30, 46);
   public static final String P16_KEY_D = StringTable.decode(5587, 30, 14);
   public static final String P16_KEY_E = StringTable.decode(5617, 30, 112);
   public static final String P16_KEY_G = StringTable.decode(5647, 40, 82);
   public static final String P17_KEY_B = StringTable.decode(5687, 34, 58);
   public static final String P17_KEY_C = StringTable.decode(5721, 34, 24);
   public static final String P17_KEY_F = StringTable.decode(5755, 34, 93);
   public static final String P17_KEY_D = StringTable.decode(5789, 34, 32);
   public static final String P17_KEY_E = StringTable.decode(5823, 34, 60);
   public static final String P17_KEY_G = StringTable.decode(5857, 40, 72);
   public static final String P18_KEY_B = StringTable.decode(5897, 34, 112);
   public static final String P18_KEY_C = StringTable.decode(5931, 34, 83);
   public static final String P18_KEY_F = StringTable.decode(5965, 34, 53);
   public static final String P18_KEY_D = StringTable.decode(5999, 34, 19);
   public static final String P18_KEY_E = StringTable.decode(6033, 34, 94);
   public static final String P18_KEY_G = StringTable.decode(6067, 40, 14);
   public static final String P19_KEY_F = StringTable.decode(6107, 42, 56);
   public static final String P19_KEY_D = StringTable.decode(6149, 42, 79);
   public static final String P19_KEY_E = StringTable.decode(6191, 42, 23);
   public static final String P20_KEY_B = StringTable.decode(6233, 42, 53);
   public static final String P20_KEY_C = StringTable.decode(6275, 42, 118);
   public static final String P20_KEY_F = StringTable.decode(6317, 42, 25);
   public static final String P20_KEY_D = StringTable.decode(6359, 42, 50);
   public static final String P20_KEY_E = StringTable.decode(6401, 42, 33);
   public static final String P20_KEY_G = StringTable.decode(6443, 40, 29);
   public static final String P21_KEY_C = StringTable.decode(6483, 42, 64);
   public static final String P21_KEY_F = StringTable.decode(6525, 42, 100);
   public static final String P21_KEY_D = StringTable.decode(6567, 42, 66);
   public static final String P21_KEY_E = StringTable.decode(6609, 40, 15);
   public static final String P21_KEY_G = StringTable.decode(6649, 40, 19);
   public static final String P22_KEY_B = StringTable.decode(6689, 50, 65);
   public static final String P22_KEY_C = StringTable.decode(6739, 50, 59);
   public static final String P22_KEY_F = StringTable.decode(6789, 50, 122);
   public static final String P22_KEY_D = StringTable.decode(6839, 50, 22);
   public static final String P22_KEY_E = StringTable.decode(6889, 50, 98);
   public static final String P22_KEY_G = StringTable.decode(6939, 40, 108);
   public static final String P23_KEY_B = StringTable.decode(6979, 50, 98);
   public static final String P23_KEY_C = StringTable.decode(7029, 50, 0);
   public static final String P23_KEY_F = StringTable.decode(7079, 50, 36);
   public static final String P23_KEY_D = StringTable.decode(7129, 50, 11);
   public static final String P23_KEY_E = StringTable.decode(7179, 50, 2);
   public static final String P23_KEY_G = StringTable.decode(7229, 40, 96);
   public static final String P24_KEY_F = StringTable.decode(7269, 58, 96);
   public static final String P24_KEY_D = StringTable.decode(7327, 60, 12);
   public static final String P24_KEY_E = StringTable.decode(7387, 60, 35);
   public static final String P25_KEY_C = StringTable.decode(7447, 58, 25);
   public static final String P25_KEY_F = StringTable.decode(7505, 60, 67);
   public static final String P25_KEY_D = StringTable.decode(7565, 58, 28);
   public static final String P25_KEY_E = StringTable.decode(7623, 60, 107);
   public static final String P25_KEY_G = StringTable.decode(7683, 40, 28);
   public static final String P26_KEY_F = StringTable.decode(7723, 60, 60);
   public static final String P26_KEY_D = StringTable.decode(7783, 60, 120);
   public static final String P26_KEY_E = StringTable.decode(7843, 60, 90);
   public static final String P27_KEY_F = StringTable.decode(7903, 72, 13);
   public static final String P27_KEY_D = StringTable.decode(7975, 72, 12);
   public static final String P27_KEY_E = StringTable.decode(8047, 72, 55);
   public static final String P28_KEY_C = StringTable.decode(8119, 72, 23);
   public static final String P28_KEY_F = StringTable.decode(8191, 72, 35);
   public static final String P28_KEY_D = StringTable.decode(8263, 72, 102);
   public static final String P28_KEY_E = StringTable.decode(8335, 72, 13);
   public static final String P28_KEY_G = StringTable.decode(8407, 40, 6);
   public static final String P29_KEY_F = StringTable.decode(8447, 104, 84);
   public static final String P29_KEY_D = StringTable.decode(8551, 104, 51);
   public static final String P29_KEY_E = StringTable.decode(8655, 104, 54);
   public static final String P30_KEY_C = StringTable.decode(8759, 104, 87);
   public static final String P30_KEY_F = StringTable.decode(8863, 104, 68);
   public static final String P30_KEY_D = StringTable.decode(8967, 104, 123);
   public static final String P30_KEY_E = StringTable.decode(9071, 104, 97);
   public static final String P30_KEY_G = StringTable.decode(9175, 40, 20);
   public static final String P31_KEY_F = StringTable.decode(9215, 144, 7);
   public static final String P31_KEY_D = StringTable.decode(9359, 144, 107);
   public static final String P31_KEY_E = StringTable.decode(9503, 144, 125);
   public static final String P32_KEY_C = StringTable.decode(9647, 144, 63);
   public static final String P32_KEY_F = StringTable.decode(9791, 144, 111);
   public static final String P32_KEY_D = StringTable.decode(9935, 144, 53);
   public static final String P32_KEY_E = StringTable.decode(10079, 144, 70);
   public static final String P32_KEY_G = StringTable.decode(10223, 40, 95);
   /**
    * Groups from P58 on also carry their own KEY_A, which profileFor passes to setKeyBytes or
    * StringUtil.apply instead of relying on a key set by setStage.
    */
   public static final String P58_KEY_C = StringTable.decode(10263, 64, 29);
   public static final String P58_KEY_A = StringTable.decode(10327, 64, 49);
   public static final String P58_KEY_F = StringTable.decode(10391, 64, 51);
   public static final String P58_KEY_D = StringTable.decode(10455, 64, 123);
   public static final String P58_KEY_E = StringTable.decode(10519, 64, 80);
   public static final String P59_KEY_B = StringTable.decode(10583, 64, 18);
   public static final String P59_KEY_A = StringTable.decode(10647, 64, 46);
   public static final String P59_KEY_F = StringTable.decode(10711, 64, 6);
   public static final String P59_KEY_D = StringTable.decode(10775, 64, 113);
   public static final String P59_KEY_E = StringTable.decode(10839, 64, 70);
   public static final String P60_KEY_B = StringTable.decode(10903, 64, 77);
   public static final String P60_KEY_C = StringTable.decode(10967, 64, 32);
   public static final String P60_KEY_A = StringTable.decode(11031, 64, 112);
   public static final String P60_KEY_F = StringTable.decode(11095, 64, 81);
   public static final String P60_KEY_D = StringTable.decode(11159, 64, 20);
   public static final String P60_KEY_E = StringTable.decode(11223, 64, 56);
   public static final String P61_KEY_B = StringTable.decode(11287, 64, 98);
   public static final String P61_KEY_C = StringTable.decode(11351, 4, 8);
   public static final String P61_KEY_A = StringTable.decode(11355, 64, 53);
   public static final String P61_KEY_F = StringTable.decode(11419, 64, 11);
   public static final String P61_KEY_D = StringTable.decode(11483, 64, 28);
   public static final String P61_KEY_E = StringTable.decode(11547, 64, 61);
   public static final String P62_KEY_B = StringTable.decode(11611, 64, 74);
   public static final String P62_KEY_A = StringTable.decode(11675, 64, 112);
   public static final String P62_KEY_F = StringTable.decode(11739, 64, 113);
   public static final String P62_KEY_D = StringTable.decode(11803, 64, 127);
   public static final String P62_KEY_E = StringTable.decode(11867, 64, 114);
   public static final String P63_KEY_B = StringTable.decode(11931, 64, 26);
   public static final String P63_KEY_C = StringTable.decode(11995, 4, 21);
   public static final String P63_KEY_A = StringTable.decode(11999, 64, 77);
   public static final String P63_KEY_F = StringTable.decode(12063, 64, 5);
   public static final String P63_KEY_D = StringTable.decode(12127, 64, 31);
   public static final String P63_KEY_E = StringTable.decode(12191, 64, 56);
   public static final String P64_KEY_B = StringTable.decode(12255, 40, 125);
   public static final String P64_KEY_C = StringTable.decode(12295, 40, 75);
   public static final String P64_KEY_A = StringTable.decode(12335, 40, 9);
   public static final String P64_KEY_F = StringTable.decode(12375, 40, 97);
   public static final String P64_KEY_D = StringTable.decode(12415, 40, 43);
   public static final String P64_KEY_E = StringTable.decode(12455, 40, 76);
   public static final String P65_KEY_B = StringTable.decode(12495, 40, 62);
   public static final String P65_KEY_C = StringTable.decode(12535, 40, 25);
   public static final String P65_KEY_A = StringTable.decode(12575, 40, 18);
   public static final String P65_KEY_F = StringTable.decode(12615, 40, 31);
   public static final String P65_KEY_D = StringTable.decode(12655, 40, 58);
   public static final String P65_KEY_E = StringTable.decode(12695, 40, 33);
   public static final String P66_KEY_B = StringTable.decode(12735, 48, 67);
   public static final String P66_KEY_C = StringTable.decode(12783, 48, 86);
   public static final String P66_KEY_A = StringTable.decode(12831, 48, 29);
   public static final String P66_KEY_F = StringTable.decode(12879, 48, 5);
   public static final String P66_KEY_D = StringTable.decode(12927, 48, 9);
   public static final String P66_KEY_E = StringTable.decode(12975, 48, 30);
   public static final String P67_KEY_B = StringTable.decode(13023, 48, 105);
   public static final String P67_KEY_C = StringTable.decode(13071, 48, 91);
   public static final String P67_KEY_A = StringTable.decode(13119, 48, 38);
   public static final String P67_KEY_F = StringTable.decode(13167, 48, 62);
   public static final String P67_KEY_D = StringTable.decode(13215, 48, 50);
   public static final String P67_KEY_E = StringTable.decode(13263, 48, 29);
   public static final String P68_KEY_B = StringTable.decode(13311, 56, 113);
   public static final String P68_KEY_C = StringTable.decode(13367, 56, 106);
   public static final String P68_KEY_A = StringTable.decode(13423, 56, 9);
   public static final String P68_KEY_F = StringTable.decode(13479, 56, 81);
   public static final String P68_KEY_D = StringTable.decode(13535, 56, 72);
   public static final String P68_KEY_E = StringTable.decode(13591, 56, 123);
   public static final String P69_KEY_B = StringTable.decode(13647, 56, 32);
   public static final String P69_KEY_C = StringTable.decode(13703, 56, 126);
   public static final String P69_KEY_A = StringTable.decode(13759, 56, 86);
   public static final String P69_KEY_F = StringTable.decode(13815, 56, 100);
   public static final String P69_KEY_D = StringTable.decode(13871, 56, 3);
   public static final String P69_KEY_E = StringTable.decode(13927, 56, 18);
   public static final String P70_KEY_B = StringTable.decode(13983, 64, 13);
   public static final String P70_KEY_C = StringTable.decode(14047, 64, 87);
   public static final String P70_KEY_A = StringTable.decode(14111, 64, 29);
   public static final String P70_KEY_F = StringTable.decode(14175, 64, 96);
   public static final String P70_KEY_D = StringTable.decode(14239, 64, 46);
   public static final String P70_KEY_E = StringTable.decode(14303, 64, 85);
   public static final String P71_KEY_B = StringTable.decode(14367, 64, 74);
   public static final String P71_KEY_C = StringTable.decode(14431, 64, 112);
   public static final String P71_KEY_A = StringTable.decode(14495, 64, 94);
   public static final String P71_KEY_F = StringTable.decode(14559, 64, 118);
   public static final String P71_KEY_D = StringTable.decode(14623, 64, 20);
   public static final String P71_KEY_E = StringTable.decode(14687, 64, 83);
   public static final String P72_KEY_B = StringTable.decode(14751, 80, 53);
   public static final String P72_KEY_C = StringTable.decode(14831, 80, 118);
   public static final String P72_KEY_A = StringTable.decode(14911, 80, 46);
   public static final String P72_KEY_F = StringTable.decode(14991, 80, 78);
   public static final String P72_KEY_D = StringTable.decode(15071, 80, 44);
   public static final String P72_KEY_E = StringTable.decode(15151, 80, 2);
   public static final String P73_KEY_B = StringTable.decode(15231, 80, 89);
   public static final String P73_KEY_C = StringTable.decode(15311, 80, 42);
   public static final String P73_KEY_A = StringTable.decode(15391, 80, 123);
   public static final String P73_KEY_F = StringTable.decode(15471, 80, 95);
   public static final String P73_KEY_D = StringTable.decode(15551, 80, 37);
   public static final String P73_KEY_E = StringTable.decode(15631, 80, 3);
   public static final String P74_KEY_B = StringTable.decode(15711, 96, 104);
   public static final String P74_KEY_C = StringTable.decode(15807, 96, 92);
   public static final String P74_KEY_A = StringTable.decode(15903, 96, 79);
   public static final String P74_KEY_F = StringTable.decode(15999, 96, 72);
   public static final String P74_KEY_D = StringTable.decode(16095, 96, 28);
   public static final String P74_KEY_E = StringTable.decode(16191, 96, 120);
   public static final String P75_KEY_B = StringTable.decode(16287, 96, 86);
   public static final String P75_KEY_C = StringTable.decode(16383, 96, 105);
   public static final String P75_KEY_A = StringTable.decode(16479, 96, 118);
   public static final String P75_KEY_F = StringTable.decode(16575, 96, 108);
   public static final String P75_KEY_D = StringTable.decode(16671, 96, 25);
   public static final String P75_KEY_E = StringTable.decode(16767, 96, 19);
   public static final String P76_KEY_B = StringTable.decode(16863, 128, 70);
   public static final String P76_KEY_C = StringTable.decode(16991, 128, 1);
   public static final String P76_KEY_A = StringTable.decode(17119, 128, 32);
   public static final String P76_KEY_F = StringTable.decode(17247, 128, 55);
   public static final String P76_KEY_D = StringTable.decode(17375, 128, 82);
   public static final String P76_KEY_E = StringTable.decode(17503, 128, 13);
   public static final String P77_KEY_B = StringTable.decode(17631, 128, 121);
   public static final String P77_KEY_C = StringTable.decode(17759, 128, 54);
   public static final String P77_KEY_A = StringTable.decode(17887, 128, 127);
   public static final String P77_KEY_F = StringTable.decode(18015, 128, 115);
   public static final String P77_KEY_D = StringTable.decode(18143, 128, 64);
   public static final String P77_KEY_E = StringTable.decode(18271, 128, 19);
   public static final String P3_KEY_B = StringTable.decode(18399, 64, 121);
   public static final String P3_KEY_C = StringTable.decode(18463, 64, 58);
   public static final String P3_KEY_A = StringTable.decode(18527, 64, 125);
   public static final String P3_KEY_F = StringTable.decode(18591, 64, 65);
   public static final String P3_KEY_D = StringTable.decode(18655, 64, 11);
   public static final String P3_KEY_E = StringTable.decode(18719, 64, 5);
   public static final String P4_KEY_B = StringTable.decode(18783, 6, 58);
   public static final String P4_KEY_A = StringTable.decode(18789, 112, 73);
   public static final String P4_KEY_F = StringTable.decode(18901, 112, 36);
   public static final String P4_KEY_E = StringTable.decode(19013, 112, 34);
   /**
    * Key arrays filled by profileFor, setKeyBytes, updateCounters or the array constructor. keyA
    * sets the width for the others: byteLength reads its length under format 24577, and profileFor
    * pads B to E to that length. keyF and keyG are parsed with no padding, and keyG stays null for
    * profiles that never assign it.
    */
   public byte[] keyA = null;
   public byte[] keyB = null;
   public byte[] keyC = null;
   public byte[] keyD = null;
   public byte[] keyE = null;
   public byte[] keyF = null;
   public byte[] keyG = null;
   /**
    * Takes one of 1, 2, 4 or 8 in profileFor. This class only assigns it and copies it in
    * resolveId, and never tests its bits.
    */
   public int flags = 1;
   /**
    * Four integers that, under format 24578, updateCounters packs into keyA and setKeyBytes
    * unpacks from it. counterA also fixes byteLength for that format. The declaration and argument
    * order is A, B, D, C.
    */
   public int counterA = 0;
   public int counterB = 0;
   public int counterD = 0;
   public int counterC = 0;
   /**
    * mode records the last stage accepted by setStage and is passed to FieldOps in parseReply and
    * buildBlock. format picks the sizing rule: 24577 sizes from keyA and 24578 from counterA. Both
    * start at 24576; with that value buildBlock throws when compressing and parseReply rejects
    * markers 2 and 3.
    */
   public int mode = 24576;
   public int format = 24576;
   /**
    * -1 means not yet resolved. resolveId only searches the registry while the field holds -1, and
    * profileFor overwrites it with the requested id.
    */
   public int profileId = -1;

   static {
      // Registers the nine listed ids in this order, once at class load. A CryptoException from
      // any profileFor call ends the try, so ids after the failing one are not registered and the
      // class still loads with a partial table. Unchecked exceptions are not caught and would fail
      // class initialization.
      try {
         Dictionary.put(profiles, 0, profileFor(0));
         Dictionary.put(profiles, 1, profileFor(1));
         Dictionary.put(profiles, 2, profileFor(2));
         Dictionary.put(profiles, 3, profileFor(3));
         Dictionary.put(profiles, 4, profileFor(4));
         Dictionary.put(profiles, 7, profileFor(7));
         Dictionary.put(profiles, 10, profileFor(10));
         Dictionary.put(profiles, 12, profileFor(12));
         Dictionary.put(profiles, 14, profileFor(14));
      } catch (CryptoException ignored) {
      }
   }

   /**
    * Blank profile with the field defaults above: all keys null, format and mode 24576, profileId
    * -1. profileFor starts from this and fills it in.
    */
   public CardProfile() {
   }

   /**
    * Builds a new profile for the given id that is not placed in the registry, so callers may
    * change it freely. The step order in each case matters. format and keyA must be in place
    * before keyB to keyE are parsed, because those calls read keyA.length and would throw
    * NullPointerException while keyA is null.
    */
   public static CardProfile profileFor(int stageId) throws CryptoException {
      CardProfile profile = new CardProfile();
      switch(stageId) {
      // Cases 0, 1, 2, 11 and 13 take format 24577 and keyA from setStage alone. They then pad B
      // to E to that key's length, while keyF and keyG keep their parsed length.
      case 0:
         profile.setStage(24835);
         profile.keyB = hexToBytes(P0_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P0_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P0_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P0_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P0_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P0_KEY_G, 0);
         break;
      case 1:
         profile.setStage(24836);
         profile.keyB = hexToBytes(P1_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P1_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P1_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P1_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P1_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P1_KEY_G, 0);
         break;
      case 2:
         profile.setStage(24837);
         profile.keyB = hexToBytes(P2_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P2_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P2_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P2_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P2_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P2_KEY_G, 0);
         break;
      // Cases 3 and 4 set the format before stage 24832, which changes neither format nor keyA, so
      // the StringUtil.apply call after it must supply keyA. Neither case assigns keyG, which
      // stays null.
      case 3:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P3_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P3_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P3_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P3_KEY_F, 0);
         profile.flags = 8;
         profile.keyD = hexToBytes(P3_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P3_KEY_E, profile.keyA.length);
         break;
      case 4:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P4_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P4_KEY_B, profile.keyA.length);
         // A literal padded to keyA's length gives zero bytes ending in the literal. For a 3-byte
         // keyA, "01" becomes {0x00, 0x00, 0x01}.
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P4_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes("05", profile.keyA.length);
         profile.keyE = hexToBytes(P4_KEY_E, profile.keyA.length);
         break;
      // Cases 5 to 10, 12 and 14 call setStage(24832) before setFormat. Stage 24832 leaves format
      // untouched, so this order gives the same result as the reverse order in cases 3 and 4.
      case 5:
         profile.setStage(24832);
         profile.setFormat(24577);
         // Cases 5 and 6 share one key A constant and differ only in their B to G values and in
         // flags: 1 here, 4 in case 6.
         StringUtil.apply(false, P5_P6_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P5_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P5_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P5_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P5_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P5_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P5_KEY_G, 0);
         break;
      case 6:
         profile.setStage(24832);
         profile.setFormat(24577);
         StringUtil.apply(false, P5_P6_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P6_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P6_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P6_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P6_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P6_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P6_KEY_G, 0);
         break;
      // Cases 7, 10, 12 and 14 load keyA through setKeyBytes instead of StringUtil.apply. Because
      // format is already 24577, this is a plain copy and no counters are split out.
      case 7:
         profile.setStage(24832);
         profile.setFormat(24577);
         profile.setKeyBytes(hexToBytes(P7_P9_KEY_A, 0));
         // keyB becomes all zero bytes and keyC zero bytes ending in 0x07, both as wide as keyA.
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("07", profile.keyA.length);
         profile.keyF = hexToBytes(P7_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P7_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P7_KEY_E, profile.keyA.length);
         break;
      case 8:
         profile.setStage(24832);
         profile.setFormat(24577);
         StringUtil.apply(false, P8_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P8_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P8_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P8_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P8_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P8_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P8_KEY_G, 0);
         break;
      case 9:
         profile.setStage(24832);
         profile.setFormat(24577);
         // Case 9 reuses the key A constant that case 7 loads, but through StringUtil.apply rather
         // than setKeyBytes.
         StringUtil.apply(false, P7_P9_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P9_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P9_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P9_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P9_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P9_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P9_KEY_G, 0);
         break;
      case 10:
         profile.setStage(24832);
         profile.setFormat(24577);
         profile.setKeyBytes(hexToBytes(P10_KEY_A, 0));
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("03", profile.keyA.length);
         profile.keyF = hexToBytes(P10_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P10_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P10_KEY_E, profile.keyA.length);
         break;
      case 11:
         profile.setStage(24833);
         profile.keyB = hexToBytes(P11_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P11_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P11_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P11_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P11_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P11_KEY_G, 0);
         break;
      case 12:
         profile.setStage(24832);
         profile.setFormat(24577);
         profile.setKeyBytes(hexToBytes(P12_KEY_A, 0));
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("05", profile.keyA.length);
         profile.keyF = hexToBytes(P12_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P12_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P12_KEY_E, profile.keyA.length);
         break;
      case 13:
         profile.setStage(24834);
         profile.keyB = hexToBytes(P13_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P13_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P13_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P13_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P13_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P13_KEY_G, 0);
         break;
      case 14:
         profile.setStage(24832);
         profile.setFormat(24577);
         profile.setKeyBytes(hexToBytes(P14_KEY_A, 0));
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("07", profile.keyA.length);
         profile.keyF = hexToBytes(P14_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P14_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P14_KEY_E, profile.keyA.length);
         break;
      // Cases 15 to 18, 22, 23 and 26 use format 24578, so setFormat must come first. Each counter
      // setter below then calls updateCounters, which rebuilds keyA from the four counters; only
      // the last rebuild reflects all four. Setting the counters first would leave keyA null and
      // make the keyB line throw. Here byteLength becomes (113 + 7) >>> 3 = 15 bytes.
      case 15:
         profile.setFormat(24578);
         profile.setStage(24832);
         profile.setCounterA(113);
         profile.setCounterB(9);
         profile.setCounterD(0);
         profile.setCounterC(0);
         profile.keyB = hexToBytes(P15_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P15_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P15_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P15_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P15_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P15_KEY_G, 0);
         break;
      case 16:
         profile.setFormat(24578);
         profile.setStage(24832);
         profile.setCounterA(113);
         profile.setCounterB(9);
         profile.setCounterD(0);
         profile.setCounterC(0);
         profile.keyB = hexToBytes(P16_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P16_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P16_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P16_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P16_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P16_KEY_G, 0);
         break;
      case 17:
         profile.setFormat(24578);
         profile.setStage(24832);
         // Counters 131, 2, 3 and 8, shared by cases 17 and 18, give byteLength (131 + 7) >>> 3 =
         // 17.
         profile.setCounterA(131);
         profile.setCounterB(2);
         profile.setCounterD(3);
         profile.setCounterC(8);
         profile.keyB = hexToBytes(P17_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P17_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P17_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P17_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P17_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P17_KEY_G, 0);
         break;
      case 18:
         profile.setFormat(24578);
         profile.setStage(24832);
         profile.setCounterA(131);
         profile.setCounterB(2);
         profile.setCounterD(3);
         profile.setCounterC(8);
         profile.keyB = hexToBytes(P18_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P18_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P18_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P18_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P18_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P18_KEY_G, 0);
         break;
      // Cases 19 to 21, 24, 25 and 27 to 32 get format 24578 and keyA from setStage alone. No
      // counter is set here, so byteLength, which reads counterA under that format, depends on
      // whatever counterA holds after StringUtil.apply.
      case 19:
         profile.setStage(24838);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P19_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P19_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P19_KEY_E, profile.keyA.length);
         break;
      case 20:
         profile.setStage(24838);
         profile.keyB = hexToBytes(P20_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P20_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P20_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P20_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P20_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P20_KEY_G, 0);
         break;
      case 21:
         profile.setStage(24838);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes(P21_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P21_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P21_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P21_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P21_KEY_G, 0);
         break;
      case 22:
         profile.setFormat(24578);
         profile.setStage(24832);
         // Counters 193 and 15, shared by cases 22 and 23, give byteLength (193 + 7) >>> 3 = 25.
         profile.setCounterA(193);
         profile.setCounterB(15);
         profile.setCounterD(0);
         profile.setCounterC(0);
         profile.keyB = hexToBytes(P22_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P22_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P22_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P22_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P22_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P22_KEY_G, 0);
         break;
      case 23:
         profile.setFormat(24578);
         profile.setStage(24832);
         profile.setCounterA(193);
         profile.setCounterB(15);
         profile.setCounterD(0);
         profile.setCounterC(0);
         profile.keyB = hexToBytes(P23_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P23_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P23_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P23_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P23_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P23_KEY_G, 0);
         break;
      // In cases 24, 26, 27, 29 and 31, keyB is all zeros, keyC ends in 0x01, flags is 4 and keyG
      // stays null. The following case (25, 28, 30, 32) instead uses keyB ending in 0x01, its own
      // keyC and keyG, and flags 2.
      case 24:
         profile.setStage(24839);
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P24_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P24_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P24_KEY_E, profile.keyA.length);
         break;
      case 25:
         profile.setStage(24839);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes(P25_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P25_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P25_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P25_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P25_KEY_G, 0);
         break;
      case 26:
         profile.setFormat(24578);
         profile.setStage(24832);
         // Counters 239 and 158 give byteLength (239 + 7) >>> 3 = 30.
         profile.setCounterA(239);
         profile.setCounterB(158);
         profile.setCounterD(0);
         profile.setCounterC(0);
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P26_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P26_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P26_KEY_E, profile.keyA.length);
         break;
      case 27:
         profile.setStage(24840);
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P27_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P27_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P27_KEY_E, profile.keyA.length);
         break;
      case 28:
         profile.setStage(24840);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes(P28_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P28_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P28_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P28_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P28_KEY_G, 0);
         break;
      case 29:
         profile.setStage(24841);
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P29_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P29_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P29_KEY_E, profile.keyA.length);
         break;
      case 30:
         profile.setStage(24841);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes(P30_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P30_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P30_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P30_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P30_KEY_G, 0);
         break;
      case 31:
         profile.setStage(24842);
         profile.keyB = hexToBytes("00", profile.keyA.length);
         profile.keyC = hexToBytes("01", profile.keyA.length);
         profile.keyF = hexToBytes(P31_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P31_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P31_KEY_E, profile.keyA.length);
         break;
      case 32:
         profile.setStage(24842);
         profile.keyB = hexToBytes("01", profile.keyA.length);
         profile.keyC = hexToBytes(P32_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P32_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P32_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P32_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P32_KEY_G, 0);
         break;
      // Cases 58 to 77 each set format 24577 and stage 24832 and load their own key A: 58 through
      // setKeyBytes, the rest through StringUtil.apply. Cases 58 to 63 use flags 2 and 64 to 77
      // use flags 1, and none of them assigns keyG.
      case 58:
         profile.setFormat(24577);
         profile.setStage(24832);
         profile.setKeyBytes(hexToBytes(P58_KEY_A, 0));
         profile.keyB = hexToBytes("07", profile.keyA.length);
         profile.keyC = hexToBytes(P58_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P58_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P58_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P58_KEY_E, profile.keyA.length);
         break;
      case 59:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P59_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P59_KEY_B, profile.keyA.length);
         // A single-byte literal padded to keyA's length gives zero bytes followed by 0xA6. Cases
         // 59 and 62 share it.
         profile.keyC = hexToBytes("A6", profile.keyA.length);
         profile.keyF = hexToBytes(P59_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P59_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P59_KEY_E, profile.keyA.length);
         break;
      case 60:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P60_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P60_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P60_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P60_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P60_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P60_KEY_E, profile.keyA.length);
         break;
      case 61:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P61_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P61_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P61_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P61_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P61_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P61_KEY_E, profile.keyA.length);
         break;
      case 62:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P62_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P62_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes("A6", profile.keyA.length);
         profile.keyF = hexToBytes(P62_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P62_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P62_KEY_E, profile.keyA.length);
         break;
      case 63:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P63_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P63_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P63_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P63_KEY_F, 0);
         profile.flags = 2;
         profile.keyD = hexToBytes(P63_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P63_KEY_E, profile.keyA.length);
         break;
      case 64:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P64_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P64_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P64_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P64_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P64_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P64_KEY_E, profile.keyA.length);
         break;
      case 65:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P65_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P65_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P65_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P65_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P65_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P65_KEY_E, profile.keyA.length);
         break;
      case 66:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P66_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P66_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P66_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P66_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P66_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P66_KEY_E, profile.keyA.length);
         break;
      case 67:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P67_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P67_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P67_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P67_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P67_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P67_KEY_E, profile.keyA.length);
         break;
      case 68:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P68_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P68_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P68_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P68_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P68_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P68_KEY_E, profile.keyA.length);
         break;
      case 69:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P69_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P69_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P69_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P69_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P69_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P69_KEY_E, profile.keyA.length);
         break;
      case 70:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P70_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P70_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P70_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P70_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P70_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P70_KEY_E, profile.keyA.length);
         break;
      case 71:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P71_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P71_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P71_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P71_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P71_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P71_KEY_E, profile.keyA.length);
         break;
      case 72:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P72_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P72_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P72_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P72_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P72_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P72_KEY_E, profile.keyA.length);
         break;
      case 73:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P73_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P73_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P73_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P73_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P73_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P73_KEY_E, profile.keyA.length);
         break;
      case 74:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P74_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P74_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P74_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P74_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P74_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P74_KEY_E, profile.keyA.length);
         break;
      case 75:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P75_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P75_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P75_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P75_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P75_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P75_KEY_E, profile.keyA.length);
         break;
      case 76:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P76_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P76_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P76_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P76_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P76_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P76_KEY_E, profile.keyA.length);
         break;
      case 77:
         profile.setFormat(24577);
         profile.setStage(24832);
         StringUtil.apply(false, P77_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P77_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P77_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P77_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P77_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P77_KEY_E, profile.keyA.length);
         break;
      // Cases 78 and 79 share key A and differ only in B to G and in flags, 1 and 4.
      case 78:
         profile.setStage(24832);
         profile.setFormat(24577);
         StringUtil.apply(false, P78_P79_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P78_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P78_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P78_KEY_F, 0);
         profile.flags = 1;
         profile.keyD = hexToBytes(P78_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P78_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P78_KEY_G, 0);
         break;
      case 79:
         profile.setStage(24832);
         profile.setFormat(24577);
         StringUtil.apply(false, P78_P79_KEY_A, 0, profile);
         profile.keyB = hexToBytes(P79_KEY_B, profile.keyA.length);
         profile.keyC = hexToBytes(P79_KEY_C, profile.keyA.length);
         profile.keyF = hexToBytes(P79_KEY_F, 0);
         profile.flags = 4;
         profile.keyD = hexToBytes(P79_KEY_D, profile.keyA.length);
         profile.keyE = hexToBytes(P79_KEY_E, profile.keyA.length);
         profile.keyG = hexToBytes(P79_KEY_G, 0);
         break;
      // Any id without a case throws, including 33 to 57, negatives and anything above 79. Every
      // id the static block registers has a case.
      default:
         throw new CryptoException(StringTable.decode(116, 13, 56));
      }

      // The id is recorded last, so a call that throws part way never returns a profile.
      profile.profileId = stageId;
      return profile;
   }

   /**
    * Returns the input array itself when it is empty or its first byte is non-zero; otherwise
    * returns a new array without the leading zero bytes. {0, 0, 5} becomes {5}, and an all-zero
    * array becomes zero-length. Callers cannot rely on getting a copy.
    */
   public static byte[] stripLeadingZeros(byte[] a) {
      int skip;
      for(skip = 0; skip < a.length && a[skip] == 0; ++skip) {
      }

      if(skip == 0) {
         return a;
      }

      int remaining = a.length - skip;
      byte[] out = new byte[remaining];
      System.arraycopy(a, skip, out, 0, remaining);
      return out;
   }

   // Reads src into out; when mod is given, zero-extends out to mod's word count.
   public static void expandInto(byte[] src, BigNum mod, BigNum out) throws CryptoException {
      // The loop clears the digit words between out's own count and mod's, so those higher words
      // read as zero. If out already has more words than mod, the loop does nothing and wordCount
      // is cut down to mod's.
      BigNum.fromBytesRange(src, 0, src.length, out);
      if(mod != null) {
         for(int word = out.wordCount; word < mod.wordCount; ++word) {
            out.digits[word] = 0;
         }

         out.wordCount = mod.wordCount;
      }
   }

   // Leading byte: 0 empty, 2/3 compressed, 4/6/7 both halves in full.
   public static boolean parseReply(byte[] buf, int pos, int len, CardProfile profile, byte[][] first, byte[][] second) throws CryptoException {
      // Decodes the block of len bytes starting at buf[pos] into first[0] and second[0]. A length
      // or marker mismatch returns false rather than throwing. byteLen comes from the profile, so
      // with a 32-byte profile a compressed block needs len 33 and a full block len 65.
      int byteLen = profile.byteLength();
      if(len < 1) {
         return false;
      }

      // The marker is a signed byte, so values from 0x80 up are negative and end at return false.
      byte marker = buf[pos];
      if(marker == 0) {
         // Both outputs get the shared emptyBytes array whatever len is.
         second[0] = first[0] = emptyBytes;
         return true;
      }

      // Markers 4, 6 and 7 go on to the full-layout check at the end. Any marker other than these
      // and 2 or 3 returns false.
      if(marker != 4 && marker != 6 && marker != 7) {
         if(marker == 2 || marker == 3) {
            // A compressed block holds the marker plus exactly one half, so byteLen 17 needs len
            // 18.
            int bodyLen = len - 1;
            if(bodyLen != byteLen) {
               return false;
            }

            int fmt = profile.format;
            if(fmt == 24577) {
               BigNum mod = new BigNum();
               BigNum input = new BigNum();
               BigNum result = new BigNum();
               BigNum d = new BigNum();
               BigNum e = new BigNum();
               // mod is read from keyA with no widening. keyB, keyC and the body are then widened
               // to mod's word count before FieldOps.solveA runs.
               expandInto(profile.keyA, null, mod);
               expandInto(profile.keyB, mod, d);
               expandInto(profile.keyC, mod, e);
               byte[] body = new byte[bodyLen];
               System.arraycopy(buf, pos + 1, body, 0, byteLen);
               expandInto(body, mod, input);
               // marker - 2 passes 0 for marker 2 and 1 for marker 3. On success first[0] is a
               // fresh copy of the body and second[0] is the solved half, each byteLen bytes long.
               if(FieldOps.solveA(marker - 2, input, d, e, mod, profile.mode, result)) {
                  second[0] = FieldOps.toBytes(result, byteLen);
                  first[0] = new byte[byteLen];
                  System.arraycopy(body, 0, first[0], 0, byteLen);
                  return true;
               }

               return false;
            }

            // Same flow as above, but using FieldOps.solveB and a byteLen taken from counterA. A
            // failed solve, or any format other than these two, ends at return false.
            if(fmt == 24578) {
               BigNum mod = new BigNum();
               BigNum input = new BigNum();
               BigNum result = new BigNum();
               BigNum d = new BigNum();
               BigNum e = new BigNum();
               expandInto(profile.keyA, null, mod);
               expandInto(profile.keyB, mod, d);
               expandInto(profile.keyC, mod, e);
               byte[] body = new byte[byteLen];
               System.arraycopy(buf, pos + 1, body, 0, byteLen);
               expandInto(body, mod, input);
               if(FieldOps.solveB(marker - 2, input, d, e, mod, profile.mode, result)) {
                  second[0] = FieldOps.toBytes(result, byteLen);
                  first[0] = new byte[byteLen];
                  System.arraycopy(body, 0, first[0], 0, byteLen);
                  return true;
               }
            }
         }

         return false;
      }

      // A full block is the marker plus two equal halves, so len must be odd. len 65 passes this
      // check and the next one only when byteLen is 32.
      if((len & 1) != 1) {
         return false;
      }

      if(len - 1 >>> 1 != byteLen) {
         return false;
      }

      // Nothing is allocated here, unlike the compressed path. The caller must pass first[0] and
      // second[0] already at least byteLen long. Block bytes 1..byteLen and byteLen+1..2*byteLen
      // are copied into them. Markers 4, 6 and 7 are all read the same way.
      System.arraycopy(buf, pos + 1, first[0], 0, byteLen);
      System.arraycopy(buf, pos + byteLen + 1, second[0], 0, byteLen);
      return true;
   }

   // Equal references, or equal contents once leading zero bytes are ignored.
   public static boolean sameValue(byte[] x, byte[] y) {
      // Two nulls are equal through the reference test, and exactly one null gives false. {0, 7}
      // equals {7}, and {0} equals a zero-length array, since both strip to empty.
      return x == y?true:(x != null && y != null?ByteArrays.bytesEqual(stripLeadingZeros(x), stripLeadingZeros(y)):false);
   }

   // Parses hex, left-padding with zero bytes up to len.
   public static byte[] hexToBytes(String hex, int len) {
      // An odd digit count gets a leading zero so the pairs line up from the right: "7" becomes
      // "07", while "A6" stays as it is.
      if((hex.length() & 1) != 0) {
         hex = "0" + hex;
      }

      // len only widens the result. When len is at most the parsed byte count, the result holds
      // exactly the parsed bytes, so a longer value is never cut. hexToBytes("7", 3) gives {0x00,
      // 0x00, 0x07}, and hexToBytes("0102", 1) gives {0x01, 0x02}.
      int byteCount = hex.length() >>> 1;
      int pos = 0;
      byte[] out;
      int index;
      if(len > byteCount) {
         out = new byte[len];
         for(index = 0; index < len - byteCount; ++index) {
            out[index] = 0;
         }
      } else {
         out = new byte[byteCount];
         index = 0;
      }

      int next;
      for(; pos < hex.length(); pos = next) {
         next = pos + 2;
         // Each two-character slice becomes one byte through Base64Util.parseHexInt, and the cast
         // keeps the low eight bits of the parsed value.
         out[index] = (byte)Base64Util.parseHexInt(Base64Util.substringOf(hex, pos, next));
         ++index;
      }

      return out;
   }

   // Header byte: 4 for both halves in full, 2/3 for compressed, 6/7 for hybrid.
   public static byte[] buildBlock(byte[] data, byte[] out, CardProfile profile, boolean compress, boolean hybrid) throws CryptoException {
      // Writes data and out into a new block using the layouts parseReply reads. The block holds
      // the header, then data right-aligned in the first byteLen bytes, then out right-aligned in
      // the next byteLen bytes unless compressing without hybrid. A null profile throws, as does
      // an empty input or one longer than byteLen.
      if(profile == null) {
         throw new CryptoException(StringTable.decode(49, 25, 29));
      }

      int byteLen = profile.byteLength();
      int dataLen = data.length;
      int outLen = out.length;
      if(dataLen <= 0 || outLen <= 0 || dataLen > byteLen || outLen > byteLen) {
         throw new CryptoException(StringTable.decode(74, 13, 82));
      }

      // pad starts at 1 and indexes the second half relative to byteLen, so block[byteLen + 1] is
      // the first byte of that half.
      int pad = 1;
      int lead;
      // A compressed, non-hybrid block holds the header and one half; every other layout holds
      // both halves. For byteLen 4 that is 5 bytes against 9.
      if(compress && !hybrid) {
         lead = byteLen + 1;
      } else {
         lead = (byteLen << 1) + 1;
      }

      int headerBase;
      if(compress) {
         int fmt = profile.format;
         if(fmt == 24577) {
            // Under format 24577 the header bit is the lowest bit of out's last byte. out ending
            // in 0x01 gives 1 and header 3; out ending in 0x02 gives 0 and header 2.
            headerBase = out[outLen - 1] & 1;
         } else {
            if(fmt != 24578) {
               throw new CryptoException(StringTable.decode(87, 29, 18));
            }

            // Under format 24578 the bit comes from FieldOps.computeParity over data, out and keyA
            // with the profile's mode. The block length is worked out the same way as under 24577.
            BigNum dataNum = new BigNum();
            BigNum outNum = new BigNum();
            BigNum key = new BigNum();
            BigNum.fromBytesRange(data, 0, data.length, dataNum);
            BigNum.fromBytesRange(out, 0, out.length, outNum);
            BigNum.fromBytes(profile.keyA, key);
            headerBase = FieldOps.computeParity(dataNum, outNum, key, profile.mode);
         }
      } else {
         headerBase = 0;
      }

      // Header 4 ignores headerBase. Compressed blocks get 2 or 3 and hybrid blocks 6 or 7,
      // matching the markers parseReply accepts.
      int header;
      if(!compress) {
         header = 4;
      } else if(!hybrid) {
         header = headerBase + 2;
      } else {
         header = headerBase + 6;
      }

      byte[] block = new byte[lead];
      block[0] = (byte)header;

      // Java arrays start zeroed, so these writes leave the block as it was. data is then copied
      // so that it ends at index byteLen.
      for(int fill = 1; fill < byteLen - dataLen; ++fill) {
         block[fill] = 0;
      }

      // For byteLen 4, data {0xAA, 0xBB} and out {0x01} with no compression, the header is 4, data
      // lands at indexes 3 and 4 and out at index 8, giving {04, 00, 00, AA, BB, 00, 00, 00, 01}.
      // Compressed only under format 24577, the result is {03, 00, 00, AA, BB}.
      System.arraycopy(data, 0, block, byteLen + 1 - dataLen, dataLen);
      if(!compress || hybrid) {
         for(; pad <= byteLen - outLen; ++pad) {
            block[byteLen + pad] = 0;
         }

         // out is right-aligned so that it ends at the last index, lead - 1.
         System.arraycopy(out, 0, block, lead - outLen, outLen);
      }

      return block;
   }

   /**
    * Counts significant bits with the array read most-significant byte first, skipping leading
    * zero bytes. {0x00, 0x01, 0x00} gives 8 for the byte after the top one plus 1 bit for 0x01, so
    * 9. Null, empty and all-zero arrays give 0. The scan stops at the last byte so index never
    * passes the end.
    */
   public static int bitLength(byte[] a) {
      int bits = 0;
      if(a != null && a.length != 0) {
         int length = a.length;
         int index = 0;
         while(index < length - 1 && a[index] == 0) {
            ++index;
         }

         int top = a[index] & 255;
         bits = length - index - 1 << 3;
         for(; top > 0; top >>= 1) {
            ++bits;
         }
      }

      return bits;
   }

   /**
    * Stores the value with no range check, unlike the other three counter setters. Under format
    * 24578 keyA is rebuilt at once; under any other format only the field changes.
    */
   public void setCounterA(int as) throws CryptoException {
      this.counterA = as;
      if (this.format == 24578) {
         this.updateCounters();
      }

   }

   /**
    * Packs the four counters into one number and stores it as keyA in the fewest whole bytes, so a
    * 9-bit result becomes 2 bytes. The keyA reference is replaced with the array FieldOps.toBytes
    * returns.
    */
   public final void updateCounters() throws CryptoException {
      BigNum packed = new BigNum();
      FieldOps.packFields(packed, this.counterA, this.counterB, this.counterD, this.counterC);
      this.keyA = FieldOps.toBytes(packed, (BigNum.bitLength(packed) + 7) / 8);
   }

   /**
    * A negative value is ignored and leaves counterB and keyA as they were; otherwise this works
    * like setCounterA.
    */
   public void setCounterB(int bs) throws CryptoException {
      if (bs < 0) {
         return;
      } else {
         this.counterB = bs;
         if (this.format == 24578) {
            this.updateCounters();
         }

      }
   }

   // Looks up a registered profile with the same parameters and copies it; 80 when none matches.
   public int resolveId() {
      // Searches only while profileId is -1, so after the first call the stored id is returned
      // unchanged. Matching compares keyA to keyF through sameValue, which ignores leading zero
      // bytes. keyG, flags and the integer fields are not compared.
      if (this.profileId == -1) {
         IteratorCursor cursor = Dictionary.cursorOf(profiles);
         while(cursor.advance()) {
            int id = (Integer)cursor.current;
            CardProfile known = (CardProfile)profiles.get(id);
            if (sameValue(known.keyA, this.keyA) && sameValue(known.keyB, this.keyB) && sameValue(known.keyC, this.keyC)
                  && sameValue(known.keyD, this.keyD) && sameValue(known.keyE, this.keyE) && sameValue(known.keyF, this.keyF)) {
               // On a match this profile takes clones of the registered profile's arrays, so later
               // changes here never reach the registry. A null field in the registered profile
               // leaves this profile's own value in place.
               byte[] a = known.keyA;
               if (a != null) {
                  this.keyA = (byte[])a.clone();
               }

               byte[] b = known.keyB;
               if (b != null) {
                  this.keyB = (byte[])b.clone();
               }

               byte[] c = known.keyC;
               if (c != null) {
                  this.keyC = (byte[])c.clone();
               }

               byte[] d = known.keyD;
               if (d != null) {
                  this.keyD = (byte[])d.clone();
               }

               byte[] e = known.keyE;
               if (e != null) {
                  this.keyE = (byte[])e.clone();
               }

               byte[] f = known.keyF;
               if (f != null) {
                  this.keyF = (byte[])f.clone();
               }

               byte[] g = known.keyG;
               if (g != null) {
                  this.keyG = (byte[])g.clone();
               }

               // The integer fields are copied directly, not through the setters, so keyA is not
               // rebuilt from the counters here.
               this.flags = known.flags;
               this.counterA = known.counterA;
               this.counterB = known.counterB;
               this.counterD = known.counterD;
               this.counterC = known.counterC;
               this.mode = known.mode;
               this.format = known.format;
               this.profileId = known.profileId;
               // The loop key is what gets stored, overriding the profileId copied one line
               // earlier.
               this.profileId = id;
               return id;
            }
         }

         // No registered profile matched, so 80 is recorded and later calls return 80 without
         // searching again.
         this.profileId = 80;
      }

      return this.profileId;
   }

   /**
    * Accepts 24832 to 24842. 24832 changes only mode. 24833 to 24837 select format 24577 and 24838
    * to 24842 select format 24578, each with its own key A applied through StringUtil.apply. An
    * unknown stage throws before mode is written.
    */
   public void setStage(int stage) throws CryptoException {
      switch(stage) {
      // Leaves format and keyA as they are, so a caller using this stage must set both itself, as
      // profileFor does.
      case 24832:
         break;
      case 24833:
         this.format = 24577;
         StringUtil.apply(false, STAGE_24833_KEY_A, 0, this);
         break;
      case 24834:
         this.format = 24577;
         StringUtil.apply(false, STAGE_24834_KEY_A, 0, this);
         break;
      case 24835:
         this.format = 24577;
         StringUtil.apply(false, STAGE_24835_KEY_A, 0, this);
         break;
      case 24836:
         this.format = 24577;
         StringUtil.apply(false, STAGE_24836_KEY_A, 0, this);
         break;
      case 24837:
         this.format = 24577;
         StringUtil.apply(false, STAGE_24837_KEY_A, 0, this);
         break;
      case 24838:
         this.format = 24578;
         StringUtil.apply(false, STAGE_24838_KEY_A, 0, this);
         break;
      case 24839:
         this.format = 24578;
         StringUtil.apply(false, STAGE_24839_KEY_A, 0, this);
         break;
      case 24840:
         this.format = 24578;
         StringUtil.apply(false, STAGE_24840_KEY_A, 0, this);
         break;
      case 24841:
         this.format = 24578;
         StringUtil.apply(false, STAGE_24841_KEY_A, 0, this);
         break;
      case 24842:
         this.format = 24578;
         StringUtil.apply(false, STAGE_24842_KEY_A, 0, this);
         break;
      default:
         throw new CryptoException(StringTable.decode(36, 13, 54));
      }

      // Written only after a stage is accepted; parseReply and buildBlock pass it on to FieldOps.
      this.mode = stage;
   }

   /**
    * Stores a copy of the given bytes as keyA. An empty array resets all four counters. Under
    * format 24578 a non-empty key is unpacked into the counters by FieldOps.splitFields, the
    * reverse of updateCounters. Under any other format the counters are left alone.
    */
   public void setKeyBytes(byte[] b) throws CryptoException {
      if ((this.keyA = Base64Util.copyBytes(b)).length == 0) {
         this.counterA = 0;
         this.counterB = 0;
         this.counterD = 0;
         this.counterC = 0;
         return;
      }

      if (this.format == 24578) {
         BigNum key = new BigNum();
         BigNum.fromBytes(this.keyA, key);
         // One-element arrays act as in/out slots for splitFields. They are seeded with the
         // current counters, and their contents after the call become the new counters.
         int[] aDirty = new int[]{this.counterA};
         int[] bDirty = new int[]{this.counterB};
         int[] dDirty = new int[]{this.counterD};
         int[] cDirty = new int[]{this.counterC};
         FieldOps.splitFields(key, aDirty, bDirty, dDirty, cDirty);
         this.counterA = aDirty[0];
         this.counterB = bDirty[0];
         this.counterD = dDirty[0];
         this.counterC = cDirty[0];
      }
   }

   /**
    * Same rule as setCounterB: a negative value is ignored, and otherwise keyA is rebuilt when
    * format is 24578.
    */
   public void setCounterC(int cs) throws CryptoException {
      if (cs < 0) {
         return;
      } else {
         this.counterC = cs;
         if (this.format == 24578) {
            this.updateCounters();
         }

      }
   }

   /**
    * Width in bytes of one half of a block. Format 24577 uses keyA's length and needs keyA
    * non-null. Every other format rounds counterA up to whole bytes, so 113 gives 15 and 0 gives
    * 0.
    */
   public int byteLength() {
      return this.format == 24577?this.keyA.length:this.counterA + 7 >>> 3;
   }

   /**
    * Only stores the value and neither rebuilds keyA nor splits counters. Calling it after the
    * counter setters therefore leaves keyA as it was.
    */
   public void setFormat(int fmt) {
      this.format = fmt;
   }

   /**
    * Same rule as setCounterB: a negative value is ignored, and otherwise keyA is rebuilt when
    * format is 24578.
    */
   public void setCounterD(int ds) throws CryptoException {
      if (ds < 0) {
         return;
      } else {
         this.counterD = ds;
         if (this.format == 24578) {
            this.updateCounters();
         }

      }
   }

   /**
    * Builds a profile from caller arrays, each copied through Base64Util.copyBytes, then resolves
    * it against the registry. On a match the profile takes the registered profile's values and its
    * id. With no match profileId becomes 80, and format and mode stay at 24576.
    */
   public CardProfile(byte[] keyA, byte[] keyB, byte[] keyC, byte[] keyD, byte[] keyE, byte[] keyF, byte[] keyG) {
      this.keyA = Base64Util.copyBytes(keyA);
      this.keyB = Base64Util.copyBytes(keyB);
      this.keyC = Base64Util.copyBytes(keyC);
      this.keyD = Base64Util.copyBytes(keyD);
      this.keyE = Base64Util.copyBytes(keyE);
      this.keyF = Base64Util.copyBytes(keyF);
      this.keyG = Base64Util.copyBytes(keyG);
      this.profileId = this.resolveId();
   }
}
