/*
 * Pairs fixed int arrays of identifiers, attrSet1 through attrSet41, with int constants that name
 * positions inside them; a constant attrSetNIndexK always equals K and is meaningful only against
 * attrSetN. Every array lists its values in ascending numeric order, and the same value often sits
 * at different positions in different arrays, so a constant from one set cannot stand in for
 * another. Some positions have no named constant. Nothing is computed here, so correctness rests
 * entirely on each constant matching the current order of its array: any insertion, removal or
 * reordering means renumbering the constants for every entry that moved.
 */
package app.resources;

/**
 * Styleable attribute arrays and the positions of their attributes.
 * Each attrSetNIndexK holds the position K of an attribute within attrSetN.
 */
public final class ResourceIds {
   /**
    * The index fields are compile-time constants, so Java copies their values into the code that
    * uses them; after renumbering one, every user must be recompiled or it keeps reading the old
    * position. attrSet1 has eight entries, and Index0 to Index7 name all of them.
    */
   public static final int attrSet1Index0 = 0;
   public static final int attrSet1Index1 = 1;
   public static final int attrSet1Index2 = 2;
   public static final int attrSet1Index3 = 3;
   public static final int attrSet1Index4 = 4;
   public static final int attrSet1Index5 = 5;
   public static final int attrSet1Index6 = 6;
   public static final int attrSet1Index7 = 7;
   /**
    * attrSet2 has three entries and all three positions are named, so Index2 is its last valid
    * index.
    */
   public static final int attrSet2Index0 = 0;
   public static final int attrSet2Index1 = 1;
   public static final int attrSet2Index2 = 2;
   /**
    * attrSet3 has twelve entries, fully covered by Index0 through Index11.
    */
   public static final int attrSet3Index0 = 0;
   public static final int attrSet3Index1 = 1;
   public static final int attrSet3Index2 = 2;
   public static final int attrSet3Index3 = 3;
   public static final int attrSet3Index4 = 4;
   public static final int attrSet3Index5 = 5;
   public static final int attrSet3Index6 = 6;
   public static final int attrSet3Index7 = 7;
   public static final int attrSet3Index8 = 8;
   public static final int attrSet3Index9 = 9;
   public static final int attrSet3Index10 = 10;
   public static final int attrSet3Index11 = 11;
   /**
    * attrSet4 has nine entries, but its names start at Index1: position 0, which holds 0x1010139,
    * has no constant, and Index8 is the last valid position.
    */
   public static final int attrSet4Index1 = 1;
   public static final int attrSet4Index2 = 2;
   public static final int attrSet4Index3 = 3;
   public static final int attrSet4Index4 = 4;
   public static final int attrSet4Index5 = 5;
   public static final int attrSet4Index6 = 6;
   public static final int attrSet4Index7 = 7;
   public static final int attrSet4Index8 = 8;
   /**
    * attrSet5 holds 22 entries while its names stop at Index20, so position 21, holding
    * 0x7F040423, has no name. The value 0x101011F sits at Index0 here but at position 4 of
    * attrSet7.
    */
   public static final int attrSet5Index0 = 0;
   public static final int attrSet5Index1 = 1;
   public static final int attrSet5Index2 = 2;
   public static final int attrSet5Index3 = 3;
   public static final int attrSet5Index4 = 4;
   public static final int attrSet5Index5 = 5;
   public static final int attrSet5Index6 = 6;
   public static final int attrSet5Index7 = 7;
   public static final int attrSet5Index8 = 8;
   public static final int attrSet5Index9 = 9;
   public static final int attrSet5Index10 = 10;
   public static final int attrSet5Index11 = 11;
   public static final int attrSet5Index12 = 12;
   public static final int attrSet5Index13 = 13;
   public static final int attrSet5Index14 = 14;
   public static final int attrSet5Index15 = 15;
   public static final int attrSet5Index16 = 16;
   public static final int attrSet5Index17 = 17;
   public static final int attrSet5Index18 = 18;
   public static final int attrSet5Index19 = 19;
   public static final int attrSet5Index20 = 20;
   /**
    * attrSet6 has thirteen entries, yet only position 3 gets a name; the other twelve positions
    * have no constant.
    */
   public static final int attrSet6Index3 = 3;
   /**
    * attrSet7 has 42 entries at positions 0 to 41, making it the second longest array after
    * attrSet40.
    */
   public static final int attrSet7Index0 = 0;
   public static final int attrSet7Index1 = 1;
   public static final int attrSet7Index2 = 2;
   public static final int attrSet7Index3 = 3;
   public static final int attrSet7Index4 = 4;
   public static final int attrSet7Index5 = 5;
   public static final int attrSet7Index6 = 6;
   public static final int attrSet7Index7 = 7;
   public static final int attrSet7Index8 = 8;
   public static final int attrSet7Index9 = 9;
   public static final int attrSet7Index10 = 10;
   public static final int attrSet7Index11 = 11;
   public static final int attrSet7Index12 = 12;
   public static final int attrSet7Index13 = 13;
   public static final int attrSet7Index14 = 14;
   public static final int attrSet7Index15 = 15;
   public static final int attrSet7Index16 = 16;
   public static final int attrSet7Index17 = 17;
   public static final int attrSet7Index18 = 18;
   public static final int attrSet7Index19 = 19;
   public static final int attrSet7Index20 = 20;
   public static final int attrSet7Index21 = 21;
   public static final int attrSet7Index22 = 22;
   public static final int attrSet7Index23 = 23;
   public static final int attrSet7Index24 = 24;
   public static final int attrSet7Index25 = 25;
   public static final int attrSet7Index26 = 26;
   public static final int attrSet7Index27 = 27;
   public static final int attrSet7Index28 = 28;
   public static final int attrSet7Index29 = 29;
   public static final int attrSet7Index30 = 30;
   public static final int attrSet7Index31 = 31;
   public static final int attrSet7Index32 = 32;
   public static final int attrSet7Index33 = 33;
   public static final int attrSet7Index34 = 34;
   public static final int attrSet7Index35 = 35;
   public static final int attrSet7Index36 = 36;
   public static final int attrSet7Index37 = 37;
   /**
    * Numbering skips 38. That position holds 0x7F040423, the value right after 0x7F040420 at
    * Index37, and it has no constant. Index41 is the last valid position.
    */
   public static final int attrSet7Index39 = 39;
   public static final int attrSet7Index40 = 40;
   public static final int attrSet7Index41 = 41;
   /**
    * attrSet8 has seven entries, all named by Index0 through Index6.
    */
   public static final int attrSet8Index0 = 0;
   public static final int attrSet8Index1 = 1;
   public static final int attrSet8Index2 = 2;
   public static final int attrSet8Index3 = 3;
   public static final int attrSet8Index4 = 4;
   public static final int attrSet8Index5 = 5;
   public static final int attrSet8Index6 = 6;
   /**
    * attrSet9 has three entries, all named.
    */
   public static final int attrSet9Index0 = 0;
   public static final int attrSet9Index1 = 1;
   public static final int attrSet9Index2 = 2;
   /**
    * attrSet10 and attrSet11 have two and three entries, and every position in both is named.
    */
   public static final int attrSet10Index0 = 0;
   public static final int attrSet10Index1 = 1;
   public static final int attrSet11Index0 = 0;
   public static final int attrSet11Index1 = 1;
   public static final int attrSet11Index2 = 2;
   /**
    * attrSet12 has two entries, both named; its first value, 0x7F040063, is also the only entry of
    * attrSet14.
    */
   public static final int attrSet12Index0 = 0;
   public static final int attrSet12Index1 = 1;
   /**
    * attrSet13 has 17 entries; names run from Index0 to Index12 and then resume at Index15.
    */
   public static final int attrSet13Index0 = 0;
   public static final int attrSet13Index1 = 1;
   public static final int attrSet13Index2 = 2;
   public static final int attrSet13Index3 = 3;
   public static final int attrSet13Index4 = 4;
   public static final int attrSet13Index5 = 5;
   public static final int attrSet13Index6 = 6;
   public static final int attrSet13Index7 = 7;
   public static final int attrSet13Index8 = 8;
   public static final int attrSet13Index9 = 9;
   public static final int attrSet13Index10 = 10;
   public static final int attrSet13Index11 = 11;
   public static final int attrSet13Index12 = 12;
   /**
    * Positions 13 and 14, which hold 0x7F040420 and 0x7F040423, have no constant; the same pair is
    * also unnamed in attrSet20, attrSet24, attrSet31 and attrSet40. Index16 is the last position.
    */
   public static final int attrSet13Index15 = 15;
   public static final int attrSet13Index16 = 16;
   /**
    * attrSet14 has a single entry, so Index0 is its only valid index; attrSet15 and attrSet16 have
    * two and three entries, all named.
    */
   public static final int attrSet14Index0 = 0;
   public static final int attrSet15Index0 = 0;
   public static final int attrSet15Index1 = 1;
   public static final int attrSet16Index0 = 0;
   public static final int attrSet16Index1 = 1;
   public static final int attrSet16Index2 = 2;
   /**
    * attrSet17 has two entries, both named.
    */
   public static final int attrSet17Index0 = 0;
   public static final int attrSet17Index1 = 1;
   /**
    * attrSet18 has four entries, named by Index0 to Index3.
    */
   public static final int attrSet18Index0 = 0;
   public static final int attrSet18Index1 = 1;
   public static final int attrSet18Index2 = 2;
   public static final int attrSet18Index3 = 3;
   /**
    * attrSet19 has three entries, all named.
    */
   public static final int attrSet19Index0 = 0;
   public static final int attrSet19Index1 = 1;
   public static final int attrSet19Index2 = 2;
   /**
    * attrSet20 has 21 entries; names cover positions 0 through 16 and then 19 and 20.
    */
   public static final int attrSet20Index0 = 0;
   public static final int attrSet20Index1 = 1;
   public static final int attrSet20Index2 = 2;
   public static final int attrSet20Index3 = 3;
   public static final int attrSet20Index4 = 4;
   public static final int attrSet20Index5 = 5;
   public static final int attrSet20Index6 = 6;
   public static final int attrSet20Index7 = 7;
   public static final int attrSet20Index8 = 8;
   public static final int attrSet20Index9 = 9;
   public static final int attrSet20Index10 = 10;
   public static final int attrSet20Index11 = 11;
   public static final int attrSet20Index12 = 12;
   public static final int attrSet20Index13 = 13;
   public static final int attrSet20Index14 = 14;
   public static final int attrSet20Index15 = 15;
   public static final int attrSet20Index16 = 16;
   /**
    * Positions 17 and 18, which hold 0x7F040420 and 0x7F040423, are skipped, so Index19 goes
    * straight to 0x7F040490.
    */
   public static final int attrSet20Index19 = 19;
   public static final int attrSet20Index20 = 20;
   /**
    * attrSet21 has three entries, all named; its last value, 0x7F04044E, is at position 2 here but
    * at position 6 in attrSet8.
    */
   public static final int attrSet21Index0 = 0;
   public static final int attrSet21Index1 = 1;
   public static final int attrSet21Index2 = 2;
   /**
    * attrSet22 has ten entries; names start at Index1, which leaves position 0 (0x101020D)
    * unnamed.
    */
   public static final int attrSet22Index1 = 1;
   public static final int attrSet22Index2 = 2;
   public static final int attrSet22Index3 = 3;
   public static final int attrSet22Index4 = 4;
   /**
    * Position 5, which holds 0x7F040381, has no constant; Index9 is the last valid position.
    */
   public static final int attrSet22Index6 = 6;
   public static final int attrSet22Index7 = 7;
   public static final int attrSet22Index8 = 8;
   public static final int attrSet22Index9 = 9;
   /**
    * attrSet23 has ten entries, all named by Index0 through Index9.
    */
   public static final int attrSet23Index0 = 0;
   public static final int attrSet23Index1 = 1;
   public static final int attrSet23Index2 = 2;
   public static final int attrSet23Index3 = 3;
   public static final int attrSet23Index4 = 4;
   public static final int attrSet23Index5 = 5;
   public static final int attrSet23Index6 = 6;
   public static final int attrSet23Index7 = 7;
   public static final int attrSet23Index8 = 8;
   public static final int attrSet23Index9 = 9;
   /**
    * attrSet24 has 13 entries; names cover positions 0 through 7 and then 11 and 12.
    */
   public static final int attrSet24Index0 = 0;
   public static final int attrSet24Index1 = 1;
   public static final int attrSet24Index2 = 2;
   public static final int attrSet24Index3 = 3;
   public static final int attrSet24Index4 = 4;
   public static final int attrSet24Index5 = 5;
   public static final int attrSet24Index6 = 6;
   public static final int attrSet24Index7 = 7;
   /**
    * Positions 8, 9 and 10, which hold 0x7F040420, 0x7F040423 and 0x7F04046F, are unnamed, so
    * Index7 and Index11 are four apart.
    */
   public static final int attrSet24Index11 = 11;
   public static final int attrSet24Index12 = 12;
   /**
    * attrSet25 has three entries, all named.
    */
   public static final int attrSet25Index0 = 0;
   public static final int attrSet25Index1 = 1;
   public static final int attrSet25Index2 = 2;
   /**
    * attrSet26 is attrSet25 without its middle entry, so 0x7F040579 is Index2 in attrSet25 but
    * Index1 here; the two sets of index constants cannot be swapped.
    */
   public static final int attrSet26Index0 = 0;
   public static final int attrSet26Index1 = 1;
   /**
    * attrSet27 holds only 0x7F040420 and 0x7F040423, and here both are named, at positions 0 and
    * 1.
    */
   public static final int attrSet27Index0 = 0;
   public static final int attrSet27Index1 = 1;
   /**
    * attrSet28 has three entries, all named.
    */
   public static final int attrSet28Index0 = 0;
   public static final int attrSet28Index1 = 1;
   public static final int attrSet28Index2 = 2;
   /**
    * attrSet29 has three entries, all named, and differs from attrSet28 only at position 0, so
    * both arrays hold the same values at positions 1 and 2.
    */
   public static final int attrSet29Index0 = 0;
   public static final int attrSet29Index1 = 1;
   public static final int attrSet29Index2 = 2;
   /**
    * attrSet30 has five entries, all named.
    */
   public static final int attrSet30Index0 = 0;
   public static final int attrSet30Index1 = 1;
   public static final int attrSet30Index2 = 2;
   public static final int attrSet30Index3 = 3;
   public static final int attrSet30Index4 = 4;
   /**
    * attrSet31 has 35 entries; names cover positions 0 through 27 and then 30 through 34.
    */
   public static final int attrSet31Index0 = 0;
   public static final int attrSet31Index1 = 1;
   public static final int attrSet31Index2 = 2;
   public static final int attrSet31Index3 = 3;
   public static final int attrSet31Index4 = 4;
   public static final int attrSet31Index5 = 5;
   public static final int attrSet31Index6 = 6;
   public static final int attrSet31Index7 = 7;
   public static final int attrSet31Index8 = 8;
   public static final int attrSet31Index9 = 9;
   public static final int attrSet31Index10 = 10;
   public static final int attrSet31Index11 = 11;
   public static final int attrSet31Index12 = 12;
   public static final int attrSet31Index13 = 13;
   public static final int attrSet31Index14 = 14;
   public static final int attrSet31Index15 = 15;
   public static final int attrSet31Index16 = 16;
   public static final int attrSet31Index17 = 17;
   public static final int attrSet31Index18 = 18;
   public static final int attrSet31Index19 = 19;
   public static final int attrSet31Index20 = 20;
   public static final int attrSet31Index21 = 21;
   public static final int attrSet31Index22 = 22;
   public static final int attrSet31Index23 = 23;
   public static final int attrSet31Index24 = 24;
   public static final int attrSet31Index25 = 25;
   public static final int attrSet31Index26 = 26;
   public static final int attrSet31Index27 = 27;
   /**
    * Positions 28 and 29, which hold 0x7F040420 and 0x7F040423, have no constant, so Index27 and
    * Index30 are three apart.
    */
   public static final int attrSet31Index30 = 30;
   public static final int attrSet31Index31 = 31;
   public static final int attrSet31Index32 = 32;
   public static final int attrSet31Index33 = 33;
   public static final int attrSet31Index34 = 34;
   /**
    * attrSet32, attrSet33 and attrSet34 hold one entry each, so Index0 is the only valid position
    * in each of them.
    */
   public static final int attrSet32Index0 = 0;
   public static final int attrSet33Index0 = 0;
   public static final int attrSet34Index0 = 0;
   /**
    * attrSet35 has ten entries, all named.
    */
   public static final int attrSet35Index0 = 0;
   public static final int attrSet35Index1 = 1;
   public static final int attrSet35Index2 = 2;
   public static final int attrSet35Index3 = 3;
   public static final int attrSet35Index4 = 4;
   public static final int attrSet35Index5 = 5;
   public static final int attrSet35Index6 = 6;
   public static final int attrSet35Index7 = 7;
   public static final int attrSet35Index8 = 8;
   public static final int attrSet35Index9 = 9;
   /**
    * attrSet36 has eight entries, all named; 0x101011F is at Index0 here, at position 2 in
    * attrSet40 and at position 3 in attrSet31.
    */
   public static final int attrSet36Index0 = 0;
   public static final int attrSet36Index1 = 1;
   public static final int attrSet36Index2 = 2;
   public static final int attrSet36Index3 = 3;
   public static final int attrSet36Index4 = 4;
   public static final int attrSet36Index5 = 5;
   public static final int attrSet36Index6 = 6;
   public static final int attrSet36Index7 = 7;
   /**
    * attrSet37 has 26 entries, all named by Index0 through Index25.
    */
   public static final int attrSet37Index0 = 0;
   public static final int attrSet37Index1 = 1;
   public static final int attrSet37Index2 = 2;
   public static final int attrSet37Index3 = 3;
   public static final int attrSet37Index4 = 4;
   public static final int attrSet37Index5 = 5;
   public static final int attrSet37Index6 = 6;
   public static final int attrSet37Index7 = 7;
   public static final int attrSet37Index8 = 8;
   public static final int attrSet37Index9 = 9;
   public static final int attrSet37Index10 = 10;
   public static final int attrSet37Index11 = 11;
   public static final int attrSet37Index12 = 12;
   public static final int attrSet37Index13 = 13;
   public static final int attrSet37Index14 = 14;
   public static final int attrSet37Index15 = 15;
   public static final int attrSet37Index16 = 16;
   public static final int attrSet37Index17 = 17;
   public static final int attrSet37Index18 = 18;
   public static final int attrSet37Index19 = 19;
   public static final int attrSet37Index20 = 20;
   public static final int attrSet37Index21 = 21;
   public static final int attrSet37Index22 = 22;
   public static final int attrSet37Index23 = 23;
   public static final int attrSet37Index24 = 24;
   public static final int attrSet37Index25 = 25;
   /**
    * attrSet38 has 16 entries; names run from 0 through 10 and then cover 12 and 14.
    */
   public static final int attrSet38Index0 = 0;
   public static final int attrSet38Index1 = 1;
   public static final int attrSet38Index2 = 2;
   public static final int attrSet38Index3 = 3;
   public static final int attrSet38Index4 = 4;
   public static final int attrSet38Index5 = 5;
   public static final int attrSet38Index6 = 6;
   public static final int attrSet38Index7 = 7;
   public static final int attrSet38Index8 = 8;
   public static final int attrSet38Index9 = 9;
   public static final int attrSet38Index10 = 10;
   /**
    * Position 11 (0x1010585) and position 13 (0x7F040225) have no constant, and neither does
    * position 15, the last entry.
    */
   public static final int attrSet38Index12 = 12;
   public static final int attrSet38Index14 = 14;
   /**
    * attrSet39 has one entry, so Index0 is its only position.
    */
   public static final int attrSet39Index0 = 0;
   /**
    * attrSet40 is the longest array, with 67 entries; names cover positions 0 through 56 and 59
    * through 66.
    */
   public static final int attrSet40Index0 = 0;
   public static final int attrSet40Index1 = 1;
   public static final int attrSet40Index2 = 2;
   public static final int attrSet40Index3 = 3;
   public static final int attrSet40Index4 = 4;
   public static final int attrSet40Index5 = 5;
   public static final int attrSet40Index6 = 6;
   public static final int attrSet40Index7 = 7;
   public static final int attrSet40Index8 = 8;
   public static final int attrSet40Index9 = 9;
   public static final int attrSet40Index10 = 10;
   public static final int attrSet40Index11 = 11;
   public static final int attrSet40Index12 = 12;
   public static final int attrSet40Index13 = 13;
   public static final int attrSet40Index14 = 14;
   public static final int attrSet40Index15 = 15;
   public static final int attrSet40Index16 = 16;
   public static final int attrSet40Index17 = 17;
   public static final int attrSet40Index18 = 18;
   public static final int attrSet40Index19 = 19;
   public static final int attrSet40Index20 = 20;
   public static final int attrSet40Index21 = 21;
   public static final int attrSet40Index22 = 22;
   public static final int attrSet40Index23 = 23;
   public static final int attrSet40Index24 = 24;
   public static final int attrSet40Index25 = 25;
   public static final int attrSet40Index26 = 26;
   public static final int attrSet40Index27 = 27;
   public static final int attrSet40Index28 = 28;
   public static final int attrSet40Index29 = 29;
   public static final int attrSet40Index30 = 30;
   public static final int attrSet40Index31 = 31;
   public static final int attrSet40Index32 = 32;
   public static final int attrSet40Index33 = 33;
   public static final int attrSet40Index34 = 34;
   public static final int attrSet40Index35 = 35;
   public static final int attrSet40Index36 = 36;
   public static final int attrSet40Index37 = 37;
   public static final int attrSet40Index38 = 38;
   public static final int attrSet40Index39 = 39;
   public static final int attrSet40Index40 = 40;
   public static final int attrSet40Index41 = 41;
   public static final int attrSet40Index42 = 42;
   public static final int attrSet40Index43 = 43;
   public static final int attrSet40Index44 = 44;
   public static final int attrSet40Index45 = 45;
   public static final int attrSet40Index46 = 46;
   public static final int attrSet40Index47 = 47;
   public static final int attrSet40Index48 = 48;
   public static final int attrSet40Index49 = 49;
   public static final int attrSet40Index50 = 50;
   public static final int attrSet40Index51 = 51;
   public static final int attrSet40Index52 = 52;
   public static final int attrSet40Index53 = 53;
   public static final int attrSet40Index54 = 54;
   public static final int attrSet40Index55 = 55;
   public static final int attrSet40Index56 = 56;
   /**
    * Positions 57 and 58, which hold 0x7F040420 and 0x7F040423, are unnamed; Index66 is the last
    * position.
    */
   public static final int attrSet40Index59 = 59;
   public static final int attrSet40Index60 = 60;
   public static final int attrSet40Index61 = 61;
   public static final int attrSet40Index62 = 62;
   public static final int attrSet40Index63 = 63;
   public static final int attrSet40Index64 = 64;
   public static final int attrSet40Index65 = 65;
   public static final int attrSet40Index66 = 66;
   /**
    * attrSet41 has three entries, all named.
    */
   public static final int attrSet41Index0 = 0;
   public static final int attrSet41Index1 = 1;
   public static final int attrSet41Index2 = 2;
   /**
    * Because the values ascend, a new identifier has exactly one place. For example, a value
    * between 0x7F0401BD and 0x7F0401DB would become position 4 and push the old positions 4 to 7
    * up by one, so attrSet1Index4 through attrSet1Index7 would each need to grow by 1.
    */
   public static final int[] attrSet1 = new int[] { 0x10100D4, 0x101048F,
         0x1010540, 0x7F0401BD, 0x7F0401DB, 0x7F0402F2, 0x7F0402F3, 0x7F040474 };
   /**
    * Three entries, matched by attrSet2Index0 to attrSet2Index2.
    */
   public static final int[] attrSet2 = new int[] { 0x7F0402ED, 0x7F0402EE,
         0x7F0402EF };
   /**
    * Twelve entries; attrSet3Index11 names the last one, 0x7F040580.
    */
   public static final int[] attrSet3 = new int[] { 0x7F04004F, 0x7F040059,
         0x7F04005A, 0x7F04005C, 0x7F04005D, 0x7F04005E, 0x7F040244, 0x7F040245,
         0x7F04033F, 0x7F040383, 0x7F04057F, 0x7F040580 };
   /**
    * Nine entries; position 0 has no constant among the indexes above.
    */
   public static final int[] attrSet4 = new int[] { 0x1010139, 0x7F04023A,
         0x7F04025C, 0x7F04034D, 0x7F04043B, 0x7F04043D, 0x7F040559, 0x7F04055C,
         0x7F04055E };
   /**
    * 22 entries; attrSet5Index20 names 0x7F040420, and the final 0x7F040423 has no constant.
    */
   public static final int[] attrSet5 = new int[] { 0x101011F, 0x1010120,
         0x1010440, 0x7F040057, 0x7F040065, 0x7F040066, 0x7F040067, 0x7F040068,
         0x7F040069, 0x7F04006B, 0x7F04006C, 0x7F04006D, 0x7F04022C, 0x7F040313,
         0x7F040314, 0x7F040315, 0x7F0403A7, 0x7F0403A9, 0x7F0403AA, 0x7F0403AD,
         0x7F040420, 0x7F040423 };
   /**
    * Thirteen entries, of which only position 3, 0x7F0400A0, has a constant.
    */
   public static final int[] attrSet6 = new int[] { 0x101013F, 0x1010140,
         0x7F04009E, 0x7F0400A0, 0x7F0400A1, 0x7F0400A3, 0x7F0400A4, 0x7F0400A5,
         0x7F040154, 0x7F040155, 0x7F040157, 0x7F040158, 0x7F04015A };
   /**
    * 42 entries; 0x101011F is at position 4 here, which attrSet7Index4 names.
    */
   public static final int[] attrSet7 = new int[] { 0x1010034, 0x1010095,
         0x1010098, 0x10100AB, 0x101011F, 0x101014F, 0x10101E5, 0x7F0400BB,
         0x7F0400BC, 0x7F0400C0, 0x7F0400C1, 0x7F0400DA, 0x7F0400DB, 0x7F0400DC,
         0x7F0400DE, 0x7F0400DF, 0x7F0400E0, 0x7F0400E1, 0x7F0400E2, 0x7F0400E3,
         0x7F0400E4, 0x7F0400E9, 0x7F0400EA, 0x7F0400EB, 0x7F0400ED, 0x7F040108,
         0x7F040109, 0x7F04010A, 0x7F04010B, 0x7F04010C, 0x7F04010D, 0x7F04010E,
         0x7F0401CD, 0x7F04023B, 0x7F040248, 0x7F04024D, 0x7F0403FA, 0x7F040420,
         0x7F040423, 0x7F040442, 0x7F040514, 0x7F040524 };
   /**
    * Seven entries; 0x7F04041D is at position 4 here and at position 1 in attrSet21.
    */
   public static final int[] attrSet8 = new int[] { 0x7F0400BA, 0x7F0400E5,
         0x7F0400E6, 0x7F0400E7, 0x7F04041D, 0x7F04044C, 0x7F04044E };
   /**
    * Three entries, all named.
    */
   public static final int[] attrSet9 = new int[] { 0x7F04025D, 0x7F04025F,
         0x7F040260 };
   /**
    * Two entries; attrSet11 below starts with 0x7F040105, which falls between these two values,
    * but each array keeps its own positions.
    */
   public static final int[] attrSet10 = new int[] { 0x7F040104, 0x7F040107 };
   /**
    * Its middle value, 0x7F040332, is also the only entry of attrSet32.
    */
   public static final int[] attrSet11 = new int[] { 0x7F040105, 0x7F040332,
         0x7F04041E };
   /**
    * Two entries; attrSet14 repeats the first one on its own.
    */
   public static final int[] attrSet12 = new int[] { 0x7F040063, 0x7F040064 };
   /**
    * 17 entries; counting from 0, 0x7F040420 is at position 13 and 0x7F040423 at 14.
    */
   public static final int[] attrSet13 = new int[] { 0x101000E, 0x7F040057,
         0x7F040058, 0x7F040071, 0x7F0401BD, 0x7F0401CD, 0x7F0401F2, 0x7F0401F3,
         0x7F04023B, 0x7F040246, 0x7F040341, 0x7F0403DF, 0x7F0403FA, 0x7F040420,
         0x7F040423, 0x7F040442, 0x7F040578 };
   /**
    * Single entry, the same value as position 0 of attrSet12.
    */
   public static final int[] attrSet14 = new int[] { 0x7F040063 };
   /**
    * Two entries, both named.
    */
   public static final int[] attrSet15 = new int[] { 0x7F040280, 0x7F0402F6 };
   /**
    * Three entries, all named.
    */
   public static final int[] attrSet16 = new int[] { 0x1010109, 0x1010200,
         0x7F040228 };
   /**
    * Two entries, both named.
    */
   public static final int[] attrSet17 = new int[] { 0x7F04025A, 0x7F04025E };
   /**
    * Four entries, all named.
    */
   public static final int[] attrSet18 = new int[] { 0x7F040050, 0x7F040051,
         0x7F040052, 0x7F040053 };
   /**
    * Three entries, all named.
    */
   public static final int[] attrSet19 = new int[] { 0x1010220, 0x7F040449,
         0x7F04044A };
   /**
    * 21 entries; counting gives 0x7F040420 at position 17 and 0x7F040423 at 18, the two positions
    * left without a name.
    */
   public static final int[] attrSet20 = new int[] { 0x10100D4, 0x10101B7,
         0x10101B8, 0x10101B9, 0x10101BA, 0x10101E5, 0x7F040057, 0x7F040058,
         0x7F040164, 0x7F0401BD, 0x7F040247, 0x7F040249, 0x7F04024A, 0x7F04024B,
         0x7F04024E, 0x7F04024F, 0x7F0403FA, 0x7F040420, 0x7F040423, 0x7F040490,
         0x7F040491 };
   /**
    * Three entries; it shares 0x7F04041D and 0x7F04044E with attrSet8, but at different positions.
    */
   public static final int[] attrSet21 = new int[] { 0x7F0400B9, 0x7F04041D,
         0x7F04044E };
   /**
    * Ten entries; positions 0 and 5 are unnamed.
    */
   public static final int[] attrSet22 = new int[] { 0x101020D, 0x7F04017F,
         0x7F040180, 0x7F040181, 0x7F040182, 0x7F040381, 0x7F0403EB, 0x7F04059B,
         0x7F04059C, 0x7F04059D };
   /**
    * Ten entries; its first four values also appear at positions 1 to 4 of attrSet20.
    */
   public static final int[] attrSet23 = new int[] { 0x10101B7, 0x10101B8,
         0x10101B9, 0x10101BA, 0x7F04026D, 0x7F040279, 0x7F04027A, 0x7F040281,
         0x7F040282, 0x7F040286 };
   /**
    * 13 entries; positions 8 to 10 are the ones without names.
    */
   public static final int[] attrSet24 = new int[] { 0x10101E5, 0x7F0400A2,
         0x7F0400BB, 0x7F0400BD, 0x7F0400BE, 0x7F0400BF, 0x7F0400C0, 0x7F0403FA,
         0x7F040420, 0x7F040423, 0x7F04046F, 0x7F040490, 0x7F040491 };
   /**
    * Three entries, all named.
    */
   public static final int[] attrSet25 = new int[] { 0x7F040091, 0x7F0400B1,
         0x7F040579 };
   /**
    * Two entries, the first and last values of attrSet25.
    */
   public static final int[] attrSet26 = new int[] { 0x7F040091, 0x7F040579 };
   /**
    * Holds only the two values that go unnamed in attrSet13, attrSet20, attrSet24, attrSet31 and
    * attrSet40.
    */
   public static final int[] attrSet27 = new int[] { 0x7F040420, 0x7F040423 };
   /**
    * Three entries, all named.
    */
   public static final int[] attrSet28 = new int[] { 0x10104B6, 0x101057F,
         0x7F0402F5 };
   /**
    * Shares the values at positions 1 and 2 with attrSet28.
    */
   public static final int[] attrSet29 = new int[] { 0x1010034, 0x101057F,
         0x7F0402F5 };
   /**
    * Five entries, all named.
    */
   public static final int[] attrSet30 = new int[] { 0x7F04030D, 0x7F04030F,
         0x7F040378, 0x7F040499, 0x7F04053E };
   /**
    * 35 entries; 0x7F0401BD is at position 8 here but at position 3 in attrSet1.
    */
   public static final int[] attrSet31 = new int[] { 0x10100B3, 0x10100D4,
         0x10100DD, 0x101011F, 0x7F040074, 0x7F04019F, 0x7F0401A0, 0x7F0401B2,
         0x7F0401BD, 0x7F040234, 0x7F04026C, 0x7F04026E, 0x7F040270, 0x7F040271,
         0x7F040272, 0x7F040273, 0x7F040278, 0x7F040279, 0x7F04027A, 0x7F04027B,
         0x7F04027C, 0x7F04027D, 0x7F04027E, 0x7F04027F, 0x7F040283, 0x7F040286,
         0x7F040287, 0x7F040347, 0x7F040420, 0x7F040423, 0x7F040493, 0x7F040494,
         0x7F040495, 0x7F040496, 0x7F040554 };
   /**
    * Single entry; the same value is at position 1 of attrSet11.
    */
   public static final int[] attrSet32 = new int[] { 0x7F040332 };
   public static final int[] attrSet33 = new int[] { 0x7F040264 };
   public static final int[] attrSet34 = new int[] { 0x7F04006A };
   /**
    * Ten entries; 0x7F040164 is absent from this ascending run and appears instead at position 8
    * of attrSet20.
    */
   public static final int[] attrSet35 = new int[] { 0x7F04015F, 0x7F040160,
         0x7F040161, 0x7F040162, 0x7F040163, 0x7F040165, 0x7F040166, 0x7F040167,
         0x7F040168, 0x7F040169 };
   /**
    * Eight entries, all named.
    */
   public static final int[] attrSet36 = new int[] { 0x101011F, 0x7F040026,
         0x7F04003E, 0x7F040054, 0x7F040057, 0x7F040058, 0x7F0401BD, 0x7F04033D };
   /**
    * 26 entries; 0x7F0404C2 and 0x7F0404C4 are absent from the run, so positions after 21 do not
    * follow the values one to one.
    */
   public static final int[] attrSet37 = new int[] { 0x7F0404AC, 0x7F0404AD,
         0x7F0404AE, 0x7F0404AF, 0x7F0404B0, 0x7F0404B1, 0x7F0404B2, 0x7F0404B3,
         0x7F0404B4, 0x7F0404B5, 0x7F0404B6, 0x7F0404B7, 0x7F0404B8, 0x7F0404B9,
         0x7F0404BA, 0x7F0404BB, 0x7F0404BC, 0x7F0404BD, 0x7F0404BE, 0x7F0404BF,
         0x7F0404C0, 0x7F0404C1, 0x7F0404C3, 0x7F0404C5, 0x7F0404C6, 0x7F0404C7 };
   /**
    * 16 entries; the twelve smaller values come first because of the ascending order.
    */
   public static final int[] attrSet38 = new int[] { 0x1010095, 0x1010096,
         0x1010097, 0x1010098, 0x101009A, 0x101009B, 0x1010161, 0x1010162,
         0x1010163, 0x1010164, 0x10103AC, 0x1010585, 0x7F04021C, 0x7F040225,
         0x7F0404E6, 0x7F04051E };
   /**
    * Single entry.
    */
   public static final int[] attrSet39 = new int[] { 0x7F040519 };
   /**
    * 67 entries, the longest array; 0x101011F is at position 2 here.
    */
   public static final int[] attrSet40 = new int[] { 0x101000E, 0x101009A,
         0x101011F, 0x101013F, 0x1010150, 0x1010157, 0x101015A, 0x7F040079,
         0x7F04007A, 0x7F04007B, 0x7F04007C, 0x7F04007D, 0x7F04007E, 0x7F04007F,
         0x7F040080, 0x7F040081, 0x7F040082, 0x7F040083, 0x7F04016A, 0x7F04016B,
         0x7F04016C, 0x7F04016D, 0x7F04016E, 0x7F04016F, 0x7F0401C5, 0x7F0401C6,
         0x7F0401C7, 0x7F0401C8, 0x7F0401C9, 0x7F0401CA, 0x7F0401D1, 0x7F0401D2,
         0x7F0401D3, 0x7F0401D4, 0x7F0401D5, 0x7F0401D6, 0x7F0401D7, 0x7F0401DC,
         0x7F040236, 0x7F040237, 0x7F040238, 0x7F040239, 0x7F04023E, 0x7F04023F,
         0x7F040240, 0x7F040241, 0x7F0403B1, 0x7F0403B2, 0x7F0403B3, 0x7F0403B4,
         0x7F0403B5, 0x7F0403C2, 0x7F0403C3, 0x7F0403C4, 0x7F0403DB, 0x7F0403DC,
         0x7F0403DD, 0x7F040420, 0x7F040423, 0x7F040467, 0x7F040468, 0x7F040469,
         0x7F04046A, 0x7F04046B, 0x7F04049D, 0x7F04049E, 0x7F04049F };
   /**
    * Three entries; its first value also starts attrSet7 and attrSet29.
    */
   public static final int[] attrSet41 = new int[] { 0x1010034, 0x7F0401CB,
         0x7F0401CC };
}
