/*
 * Holds two kinds of fixed data for other code in this package: `int` constants with small values
 * and `int` arrays with large values. The scalars run from 0 to 64 and repeat freely. Declaration
 * order says nothing about their values, which rise in runs and then restart. Each array stores
 * its values in strictly ascending order with no repeats inside that array, though many values
 * appear in several arrays. Nothing is computed here: the arrays are built once during class
 * initialization and then read through the static fields, so no call order is needed.
 */
package app.resources;

/**
 * The class is final, so it cannot be subclassed, but it declares no constructor, so Java supplies
 * a public one. Every scalar here is a compile-time constant, and javac copies its value into each
 * class that reads it. After changing a value, recompile all callers, or they keep the old number.
 * Reading a scalar does not trigger initialization of this class; the first read of an array field
 * does.
 */
public final class ResourceIds {
    /**
     * Values are not unique: ID_A, ID_B4 and ID_M all equal 6. A switch that uses two of them as
     * case labels fails to compile with a duplicate label, and comparing an int against them
     * cannot tell which one was meant.
     */
    public static final int ID_A = 6;

    /**
     * ID_A0 starts a run that climbs by one per letter to ID_L0 = 37. ID_M0 is then 39, so no
     * 0-suffixed constant holds 38. ID_O0 = 41 ends the run, and ID_Q0 restarts at 0. Do not
     * derive one of these from a neighbour by adding one.
     */
    public static final int ID_A0 = 26;

    public static final int ID_A1 = 17;

    public static final int ID_A2 = 12;

    /**
     * The 3-suffixed constants stay small and cycle: A3 = 1, B3 = 2, D3 = 0, E3 = 1, F3 = 2, H3 =
     * 0. Equal values are indistinguishable once stored in an int.
     */
    public static final int ID_A3 = 1;

    /**
     * ID_A4 = 5 starts a run up to ID_U4 = 25 (for example, ID_K4 = 5 + 10 = 15). There is no
     * ID_V4 here, and ID_W4 restarts at 0 through ID_Z4 = 3.
     */
    public static final int ID_A4 = 5;

    /**
     * ID_A5 = 14 begins the only unbroken letter run in this class, from A to Z. Each step adds
     * one, so ID_K5 = 14 + 10 = 24 and ID_Z5 = 14 + 25 = 39, the last member of the run.
     */
    public static final int ID_A5 = 14;

    /**
     * ID_A6 is the only 6-suffixed constant without the L_ prefix. Its value 2 also belongs to
     * ID_B3, ID_F3, ID_I, ID_J3 and others.
     */
    public static final int ID_A6 = 2;

    public static final int ID_B = 7;

    public static final int ID_B0 = 27;

    public static final int ID_B1 = 18;

    public static final int ID_B2 = 13;

    public static final int ID_B3 = 2;

    public static final int ID_B4 = 6;

    public static final int ID_B5 = 15;

    public static final int ID_C = 8;

    public static final int ID_C0 = 28;

    public static final int ID_C1 = 19;

    public static final int ID_C2 = 14;

    public static final int ID_C4 = 7;

    public static final int ID_C5 = 16;

    public static final int ID_D0 = 29;

    public static final int ID_D2 = 15;

    /**
     * ID_D3 is 0, like ID_E, ID_G, ID_E1 and many more. A default int field that was never
     * assigned also reads as 0 and matches all of them.
     */
    public static final int ID_D3 = 0;

    public static final int ID_D4 = 8;

    public static final int ID_D5 = 17;

    /**
     * The unprefixed single-letter constants do not follow the alphabet throughout. ID_A through
     * ID_C hold 6 to 8, while ID_E holds 0.
     */
    public static final int ID_E = 0;

    public static final int ID_E0 = 30;

    public static final int ID_E1 = 0;

    public static final int ID_E2 = 16;

    public static final int ID_E3 = 1;

    public static final int ID_E4 = 9;

    public static final int ID_E5 = 18;

    public static final int ID_F0 = 31;

    public static final int ID_F1 = 1;

    public static final int ID_F2 = 19;

    public static final int ID_F3 = 2;

    public static final int ID_F4 = 10;

    public static final int ID_F5 = 19;

    /**
     * From ID_G = 0 to ID_W = 16, each letter adds exactly one with no gaps (ID_K = 4, ID_Q = 10).
     * ID_Y then drops back to 3.
     */
    public static final int ID_G = 0;

    public static final int ID_G0 = 32;

    public static final int ID_G2 = 20;

    public static final int ID_G4 = 11;

    public static final int ID_G5 = 20;

    public static final int ID_H = 1;

    public static final int ID_H0 = 33;

    public static final int ID_H1 = 0;

    public static final int ID_H3 = 0;

    public static final int ID_H4 = 12;

    public static final int ID_H5 = 21;

    public static final int ID_I = 2;

    public static final int ID_I0 = 34;

    public static final int ID_I1 = 1;

    public static final int ID_I2 = 0;

    public static final int ID_I3 = 1;

    public static final int ID_I4 = 13;

    public static final int ID_I5 = 22;

    public static final int ID_J = 3;

    public static final int ID_J0 = 35;

    public static final int ID_J2 = 1;

    public static final int ID_J3 = 2;

    public static final int ID_J4 = 14;

    public static final int ID_J5 = 23;

    public static final int ID_K = 4;

    public static final int ID_K0 = 36;

    public static final int ID_K1 = 0;

    public static final int ID_K2 = 2;

    public static final int ID_K4 = 15;

    public static final int ID_K5 = 24;

    public static final int ID_L = 5;

    public static final int ID_L0 = 37;

    public static final int ID_L1 = 1;

    public static final int ID_L3 = 0;

    public static final int ID_L4 = 16;

    public static final int ID_L5 = 25;

    public static final int ID_M = 6;

    public static final int ID_M0 = 39;

    public static final int ID_M1 = 2;

    public static final int ID_M2 = 1;

    public static final int ID_M3 = 1;

    public static final int ID_M4 = 17;

    public static final int ID_M5 = 26;

    public static final int ID_N = 7;

    public static final int ID_N0 = 40;

    public static final int ID_N1 = 3;

    public static final int ID_N2 = 2;

    public static final int ID_N3 = 2;

    public static final int ID_N4 = 18;

    public static final int ID_N5 = 27;

    public static final int ID_O = 8;

    public static final int ID_O0 = 41;

    public static final int ID_O1 = 4;

    public static final int ID_O2 = 3;

    public static final int ID_O3 = 3;

    public static final int ID_O4 = 19;

    public static final int ID_O5 = 28;

    public static final int ID_P = 9;

    public static final int ID_P1 = 5;

    public static final int ID_P2 = 4;

    public static final int ID_P3 = 4;

    public static final int ID_P4 = 20;

    public static final int ID_P5 = 29;

    public static final int ID_Q = 10;

    /**
     * ID_Q0 = 0 restarts the 0-suffixed values. From here ID_R0 through ID_W0 climb to 6, and
     * ID_Y0 restarts at 0 again.
     */
    public static final int ID_Q0 = 0;

    public static final int ID_Q1 = 6;

    public static final int ID_Q2 = 6;

    public static final int ID_Q3 = 5;

    public static final int ID_Q4 = 21;

    public static final int ID_Q5 = 30;

    public static final int ID_R = 11;

    public static final int ID_R0 = 1;

    public static final int ID_R1 = 7;

    public static final int ID_R2 = 7;

    public static final int ID_R3 = 6;

    public static final int ID_R4 = 22;

    public static final int ID_R5 = 31;

    public static final int ID_S = 12;

    public static final int ID_S0 = 2;

    /**
     * ID_S1 jumps to 28 after ID_R1 = 7, then climbs to ID_W1 = 32. ID_X1 = 35 and ID_Y1 = 36 skip
     * 33 and 34, so the next value cannot be inferred from the previous one.
     */
    public static final int ID_S1 = 28;

    public static final int ID_S2 = 8;

    public static final int ID_S3 = 7;

    public static final int ID_S4 = 23;

    public static final int ID_S5 = 32;

    public static final int ID_T = 13;

    public static final int ID_T0 = 3;

    public static final int ID_T1 = 29;

    public static final int ID_T2 = 9;

    public static final int ID_T3 = 8;

    public static final int ID_T4 = 24;

    public static final int ID_T5 = 33;

    public static final int ID_U = 14;

    public static final int ID_U0 = 4;

    public static final int ID_U1 = 30;

    public static final int ID_U3 = 9;

    public static final int ID_U4 = 25;

    public static final int ID_U5 = 34;

    public static final int ID_V = 15;

    public static final int ID_V0 = 5;

    public static final int ID_V1 = 31;

    public static final int ID_V2 = 0;

    public static final int ID_V3 = 10;

    public static final int ID_V5 = 35;

    public static final int ID_W = 16;

    public static final int ID_W0 = 6;

    public static final int ID_W1 = 32;

    public static final int ID_W2 = 1;

    public static final int ID_W4 = 0;

    public static final int ID_W5 = 36;

    public static final int ID_X1 = 35;

    public static final int ID_X2 = 2;

    public static final int ID_X3 = 0;

    public static final int ID_X4 = 1;

    public static final int ID_X5 = 37;

    public static final int ID_Y = 3;

    public static final int ID_Y0 = 0;

    public static final int ID_Y1 = 36;

    public static final int ID_Y2 = 3;

    public static final int ID_Y4 = 2;

    public static final int ID_Y5 = 38;

    public static final int ID_Z0 = 1;

    public static final int ID_Z2 = 4;

    public static final int ID_Z3 = 0;

    public static final int ID_Z4 = 3;

    public static final int ID_Z5 = 39;

    /**
     * The L_-prefixed constants form a second set whose values overlap the first set's. ID_L_A0 =
     * 0 equals ID_Q0, ID_E and others, so a value alone does not say which set it came from.
     */
    public static final int ID_L_A0 = 0;

    public static final int ID_L_A1 = 2;

    public static final int ID_L_A2 = 0;

    public static final int ID_L_A3 = 5;

    public static final int ID_L_A5 = 4;

    /**
     * ID_L_A6 = 40 starts the highest run in the class. It climbs one per letter to ID_L_O6 = 54,
     * resumes at ID_L_P6 = 57 and tops out at ID_L_W6 = 64, the largest scalar shown.
     */
    public static final int ID_L_A6 = 40;

    public static final int ID_L_B = 0;

    public static final int ID_L_B0 = 1;

    public static final int ID_L_B3 = 6;

    public static final int ID_L_B4 = 0;

    public static final int ID_L_B5 = 5;

    public static final int ID_L_B6 = 41;

    public static final int ID_L_C = 1;

    public static final int ID_L_C0 = 2;

    public static final int ID_L_C1 = 0;

    public static final int ID_L_C2 = 0;

    public static final int ID_L_C3 = 7;

    public static final int ID_L_C4 = 1;

    public static final int ID_L_C5 = 6;

    public static final int ID_L_C6 = 42;

    public static final int ID_L_D = 2;

    public static final int ID_L_D0 = 3;

    public static final int ID_L_D1 = 1;

    public static final int ID_L_D2 = 1;

    public static final int ID_L_D3 = 8;

    public static final int ID_L_D4 = 2;

    public static final int ID_L_D5 = 7;

    public static final int ID_L_D6 = 43;

    public static final int ID_L_E = 3;

    public static final int ID_L_E0 = 4;

    public static final int ID_L_E3 = 9;

    public static final int ID_L_E4 = 3;

    public static final int ID_L_E5 = 8;

    public static final int ID_L_E6 = 44;

    public static final int ID_L_F = 4;

    public static final int ID_L_F0 = 5;

    public static final int ID_L_F1 = 0;

    public static final int ID_L_F2 = 0;

    public static final int ID_L_F4 = 4;

    public static final int ID_L_F5 = 9;

    public static final int ID_L_F6 = 45;

    public static final int ID_L_G = 5;

    public static final int ID_L_G0 = 6;

    public static final int ID_L_G1 = 1;

    public static final int ID_L_G2 = 1;

    public static final int ID_L_G3 = 0;

    public static final int ID_L_G4 = 5;

    public static final int ID_L_G5 = 10;

    public static final int ID_L_G6 = 46;

    public static final int ID_L_H = 6;

    public static final int ID_L_H0 = 7;

    public static final int ID_L_H1 = 2;

    public static final int ID_L_H2 = 2;

    public static final int ID_L_H3 = 1;

    public static final int ID_L_H4 = 6;

    /**
     * The L_ 5-suffixed run steps unevenly: ID_L_G5 = 10, ID_L_H5 = 12, ID_L_I5 = 14. Arithmetic
     * on neighbours gives wrong answers here.
     */
    public static final int ID_L_H5 = 12;

    public static final int ID_L_H6 = 47;

    public static final int ID_L_I = 7;

    public static final int ID_L_I0 = 8;

    public static final int ID_L_I3 = 2;

    public static final int ID_L_I4 = 7;

    public static final int ID_L_I5 = 14;

    public static final int ID_L_I6 = 48;

    public static final int ID_L_J0 = 9;

    public static final int ID_L_J1 = 0;

    public static final int ID_L_J2 = 0;

    public static final int ID_L_J3 = 3;

    public static final int ID_L_J4 = 8;

    public static final int ID_L_J6 = 49;

    public static final int ID_L_K = 0;

    public static final int ID_L_K0 = 10;

    public static final int ID_L_K1 = 1;

    public static final int ID_L_K2 = 1;

    public static final int ID_L_K3 = 4;

    public static final int ID_L_K4 = 9;

    /**
     * ID_L_K5 drops back to 0, and ID_L_M5 is 0 as well. Two constants of the same suffix share a
     * value, so they cannot both serve as case labels in one switch.
     */
    public static final int ID_L_K5 = 0;

    public static final int ID_L_K6 = 50;

    public static final int ID_L_L = 1;

    public static final int ID_L_L0 = 11;

    public static final int ID_L_L1 = 2;

    public static final int ID_L_L3 = 5;

    public static final int ID_L_L6 = 51;

    public static final int ID_L_M0 = 12;

    public static final int ID_L_M1 = 3;

    public static final int ID_L_M2 = 0;

    public static final int ID_L_M3 = 6;

    public static final int ID_L_M4 = 0;

    public static final int ID_L_M5 = 0;

    public static final int ID_L_M6 = 52;

    public static final int ID_L_N = 0;

    public static final int ID_L_N0 = 13;

    public static final int ID_L_N1 = 4;

    public static final int ID_L_N3 = 10;

    public static final int ID_L_N4 = 1;

    public static final int ID_L_N5 = 1;

    public static final int ID_L_N6 = 53;

    public static final int ID_L_O = 1;

    public static final int ID_L_O0 = 14;

    public static final int ID_L_O1 = 5;

    public static final int ID_L_O2 = 0;

    public static final int ID_L_O3 = 11;

    public static final int ID_L_O4 = 2;

    public static final int ID_L_O5 = 2;

    public static final int ID_L_O6 = 54;

    public static final int ID_L_P = 2;

    public static final int ID_L_P0 = 15;

    public static final int ID_L_P1 = 6;

    public static final int ID_L_P2 = 1;

    public static final int ID_L_P4 = 3;

    public static final int ID_L_P5 = 3;

    /**
     * ID_L_P6 is 57, not 55, so no L_ 6-suffixed constant holds 55 or 56.
     */
    public static final int ID_L_P6 = 57;

    public static final int ID_L_Q = 3;

    public static final int ID_L_Q0 = 16;

    public static final int ID_L_Q1 = 7;

    public static final int ID_L_Q2 = 2;

    public static final int ID_L_Q3 = 0;

    public static final int ID_L_Q4 = 4;

    public static final int ID_L_Q5 = 4;

    public static final int ID_L_Q6 = 58;

    public static final int ID_L_R = 4;

    public static final int ID_L_R0 = 17;

    public static final int ID_L_R1 = 8;

    public static final int ID_L_R2 = 3;

    public static final int ID_L_R3 = 1;

    public static final int ID_L_R4 = 5;

    public static final int ID_L_R5 = 5;

    public static final int ID_L_R6 = 59;

    public static final int ID_L_S = 5;

    public static final int ID_L_S0 = 18;

    public static final int ID_L_S1 = 9;

    public static final int ID_L_S2 = 4;

    public static final int ID_L_S4 = 6;

    public static final int ID_L_S5 = 6;

    public static final int ID_L_S6 = 60;

    public static final int ID_L_T = 6;

    public static final int ID_L_T0 = 19;

    public static final int ID_L_T1 = 10;

    public static final int ID_L_T2 = 5;

    public static final int ID_L_T3 = 0;

    public static final int ID_L_T4 = 7;

    public static final int ID_L_T5 = 7;

    public static final int ID_L_T6 = 61;

    public static final int ID_L_U0 = 20;

    public static final int ID_L_U1 = 11;

    public static final int ID_L_U2 = 6;

    public static final int ID_L_U3 = 1;

    public static final int ID_L_U5 = 8;

    public static final int ID_L_U6 = 62;

    public static final int ID_L_V = 1;

    public static final int ID_L_V0 = 21;

    public static final int ID_L_V1 = 12;

    public static final int ID_L_V2 = 7;

    public static final int ID_L_V4 = 0;

    public static final int ID_L_V5 = 9;

    public static final int ID_L_V6 = 63;

    public static final int ID_L_W = 2;

    public static final int ID_L_W0 = 22;

    public static final int ID_L_W1 = 13;

    public static final int ID_L_W2 = 8;

    public static final int ID_L_W3 = 0;

    public static final int ID_L_W4 = 1;

    public static final int ID_L_W5 = 10;

    public static final int ID_L_W6 = 64;

    public static final int ID_L_X = 3;

    public static final int ID_L_X0 = 23;

    public static final int ID_L_X1 = 14;

    public static final int ID_L_X2 = 9;

    public static final int ID_L_X3 = 1;

    public static final int ID_L_X4 = 2;

    public static final int ID_L_X5 = 11;

    public static final int ID_L_Y = 4;

    public static final int ID_L_Y0 = 24;

    public static final int ID_L_Y1 = 15;

    public static final int ID_L_Y2 = 10;

    public static final int ID_L_Y4 = 3;

    public static final int ID_L_Y5 = 12;

    /**
     * ID_L_Y6 and ID_L_Z6 restart the 6-suffixed L_ values at 0 and 1, far below the 40–64 run
     * above them.
     */
    public static final int ID_L_Y6 = 0;

    public static final int ID_L_Z = 5;

    public static final int ID_L_Z0 = 25;

    public static final int ID_L_Z1 = 16;

    public static final int ID_L_Z2 = 11;

    public static final int ID_L_Z3 = 0;

    public static final int ID_L_Z4 = 4;

    public static final int ID_L_Z5 = 13;

    public static final int ID_L_Z6 = 1;

    /**
     * Each array reference is fixed by final, but all callers share the same array object and read
     * its elements directly. The values are in strictly ascending order, so Arrays.binarySearch
     * works on them as stored. Adding an element out of order would make such searches return
     * wrong indexes. All values fit in int, since the largest shown, 2130969900, is below
     * Integer.MAX_VALUE (2147483647). IDS_L_A has 8 elements, so valid indexes are 0 to 7.
     */
    public static final int[] IDS_L_A = {
            16842964, 16843919, 16844096, 2130969016, 2130969041, 2130969306, 2130969307, 2130969673 };

    public static final int[] IDS_L_J = {
            2130969302, 2130969303 };

    public static final int[] IDS_L_M = {
            2130968650, 2130968661, 2130968663, 2130969152, 2130969369, 2130969487, 2130969871 };

    public static final int[] IDS_L_U = {
            16843065, 2130969140, 2130969175, 2130969436, 2130969617, 2130969619, 2130969817, 2130969820, 2130969822 };

    /**
     * IDS_D holds a single element, so index 0 is the only valid one. IDS_D[1] throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_D = {
            2130969189 };

    /**
     * IDS_F has 18 elements, indexes 0 to 17. Its last two values, 2130969608 and 2130969611, also
     * close IDS_Z and make up the whole of IDS_V3.
     */
    public static final int[] IDS_F = {
            16843039, 16843840, 2130968659, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678,
            2130968679, 2130968680, 2130969129, 2130969499, 2130969501, 2130969502, 2130969505, 2130969608, 2130969611 };

    public static final int[] IDS_X = {
            16843071, 16843072, 2130968735, 2130968736, 2130968737, 2130968741, 2130968742, 2130968745, 2130968922,
            2130968923, 2130968925, 2130968926, 2130968928 };

    /**
     * IDS_Z has 42 elements, indexes 0 to 41. Several of its values also appear in other arrays,
     * for example 16843039 in IDS_F and 2130969141 in IDS_J1. A value's position in one array says
     * nothing about its position in another.
     */
    public static final int[] IDS_Z = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968809, 2130968810, 2130968813,
            2130968814, 2130968816, 2130968817, 2130968818, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824,
            2130968825, 2130968826, 2130968831, 2130968832, 2130968833, 2130968835, 2130968854, 2130968855, 2130968856,
            2130968857, 2130968858, 2130968859, 2130968860, 2130969031, 2130969141, 2130969155, 2130969159, 2130969570,
            2130969608, 2130969611, 2130969624, 2130969755, 2130969764 };

    public static final int[] IDS_P0 = {
            2130968808, 2130968827, 2130968828, 2130968829, 2130969601, 2130969640, 2130969641 };

    public static final int[] IDS_X0 = {
            2130969176, 2130969178, 2130969179 };

    public static final int[] IDS_L_B1 = {
            2130968850, 2130968853 };

    public static final int[] IDS_L_E1 = {
            2130968851, 2130969361, 2130969602 };

    /**
     * IDS_L_I1 contains the run 2130969043 through 2130969049, then skips to 2130969054. Positions
     * cannot be computed by subtracting the first value.
     */
    public static final int[] IDS_L_I1 = {
            2130968865, 2130968866, 2130968930, 2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969048,
            2130969049, 2130969054, 2130969123, 2130969373, 2130969580, 2130969582, 2130969674, 2130969790, 2130969792,
            2130969793, 2130969804 };

    public static final int[] IDS_D1 = {
            2130969232, 2130969233 };

    public static final int[] IDS_G1 = {
            2130968670, 2130968671 };

    public static final int[] IDS_J1 = {
            16842766, 2130968659, 2130968660, 2130968684, 2130969016, 2130969031, 2130969060, 2130969061, 2130969062,
            2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071,
            2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
            2130969081, 2130969141, 2130969153, 2130969371, 2130969541, 2130969570, 2130969608, 2130969611, 2130969624,
            2130969862 };

    /**
     * IDS_Z1 is a separate one-element array whose only value equals the first element of IDS_G1.
     * Changing one does not change the other.
     */
    public static final int[] IDS_Z1 = {
            2130968670 };

    public static final int[] IDS_L_B2 = {
            2130969203, 2130969310 };

    public static final int[] IDS_L_E2 = {
            16843017, 16843264, 2130969124 };

    public static final int[] IDS_L_I2 = {
            2130969172, 2130969177 };

    public static final int[] IDS_L_L2 = {
            16843296 };

    public static final int[] IDS_L_N2 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968659, 2130968660, 2130968940, 2130969016,
            2130969154, 2130969156, 2130969157, 2130969158, 2130969160, 2130969161, 2130969570, 2130969608, 2130969611,
            2130969675, 2130969676 };

    /**
     * Two of IDS_H2's three values, 2130969601 and 2130969641, also appear in IDS_P0 at indexes 4
     * and 6, which differ from their indexes here (1 and 2).
     */
    public static final int[] IDS_H2 = {
            2130968807, 2130969601, 2130969641 };

    public static final int[] IDS_L2 = {
            16843277, 2130968970, 2130968971, 2130968972, 2130968973, 2130969485, 2130969551, 2130969898, 2130969899,
            2130969900 };

    /**
     * IDS_U2 begins with the same four consecutive values, 16843191 to 16843194, that IDS_L_N2
     * holds at indexes 1 to 4. Here they sit at indexes 0 to 3.
     */
    public static final int[] IDS_U2 = {
            16843191, 16843192, 16843193, 16843194, 2130969187, 2130969196, 2130969197, 2130969204, 2130969205,
            2130969209 };

    public static final int[] IDS_L_F3 = {
            16843237, 2130968738, 2130968809, 2130968811, 2130968812, 2130968813, 2130969570, 2130969608, 2130969611,
            2130969669, 2130969675, 2130969676 };

    /**
     * IDS_P3 and IDS_S3 hold the same two values but are distinct objects. IDS_P3 == IDS_S3 is
     * false, while Arrays.equals(IDS_P3, IDS_S3) is true.
     */
    public static final int[] IDS_P3 = {
            2130968722, 2130969863 };

    public static final int[] IDS_S3 = {
            2130968722, 2130969863 };

    /**
     * Both values of IDS_V3 also appear in IDS_F, IDS_Z, IDS_J1, IDS_L_N2, IDS_L_F3 and IDS_L_L5,
     * each time as two adjacent elements in this order.
     */
    public static final int[] IDS_V3 = {
            2130969608, 2130969611 };

    public static final int[] IDS_L_Y3 = {
            16843958, 16844159, 2130969309 };

    /**
     * IDS_C3 differs from IDS_L_Y3 only at index 0. Indexes 1 and 2 hold the same values in both
     * arrays.
     */
    public static final int[] IDS_C3 = {
            16842804, 16844159, 2130969309 };

    public static final int[] IDS_G3 = {
            2130969479, 2130969681, 2130969791 };

    public static final int[] IDS_K3 = {
            2130968659, 2130969016, 2130969186, 2130969191, 2130969192, 2130969195, 2130969207, 2130969208, 2130969209,
            2130969218, 2130969393 };

    public static final int[] IDS_W3 = {
            2130969361 };

    public static final int[] IDS_Y3 = {
            2130968677 };

    public static final int[] IDS_L_A4 = {
            2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968941, 2130968942, 2130968943, 2130968944,
            2130968945 };

    public static final int[] IDS_L_L4 = {
            16843039, 2130968612, 2130968631, 2130968656, 2130968659, 2130968660, 2130969016, 2130969367 };

    /**
     * IDS_L_U4 is almost consecutive, running from 2130969694 to 2130969716 and then from
     * 2130969718 to 2130969720 with 2130969717 absent. That gives 26 elements, and only the first
     * 23 sit at value minus 2130969694.
     */
    public static final int[] IDS_L_U4 = {
            2130969694, 2130969695, 2130969696, 2130969697, 2130969698, 2130969699, 2130969700, 2130969701, 2130969702,
            2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969708, 2130969709, 2130969710, 2130969711,
            2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969718, 2130969719, 2130969720 };

    public static final int[] IDS_V4 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108,
            16843692, 16844165, 2130969112, 2130969121, 2130969725, 2130969759 };

    public static final int[] IDS_L_J5 = {
            2130969757 };

    /**
     * IDS_L_L5 is the longest array here, with 65 elements at indexes 0 to 64. Its five values
     * below 2130968697 come first, as ascending order requires.
     */
    public static final int[] IDS_L_L5 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701,
            2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968948, 2130968949, 2130968950,
            2130968951, 2130968952, 2130968953, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028,
            2130969033, 2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969039, 2130969042, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969146, 2130969147, 2130969148, 2130969149, 2130969511, 2130969512,
            2130969513, 2130969514, 2130969515, 2130969525, 2130969526, 2130969527, 2130969537, 2130969538, 2130969539,
            2130969608, 2130969611, 2130969661, 2130969662, 2130969663, 2130969664, 2130969665, 2130969685, 2130969686,
            2130969687 };

    /**
     * IDS_L_X6 closes the class with three ascending values. Its first, 16842804, also opens IDS_Z
     * and IDS_C3.
     */
    public static final int[] IDS_L_X6 = {
            16842804, 2130969029, 2130969030 };

}
