/*
 * Exposes Android drawable resource IDs as public static int fields, so other code can name images
 * through this class instead of through the raw numbers or R directly. Most fields are plain int
 * literals in two lettered blocks, one lowercase and one uppercase. The rest copy IDs from
 * R.drawable, and two int arrays group job icons so they can be looked up by position. The class
 * has no methods and no instance state; callers only read its fields, so no call order is needed.
 */
package com.dranetro.common;

/**
 * Resource identifiers used by the common module.
 */
public final class Drawables {
    /**
     * Every field in this block is initialised with an int literal, which makes it a compile-time
     * constant. javac copies the value into each class that reads it, so changing a number here
     * reaches already compiled callers only after they are rebuilt. Letters a to f each have a
     * bare name plus suffixes 0 to 5 (seven fields per letter), and the block holds 162 fields in
     * all.
     */
    public static final int drawable_a = 2131230811;
    public static final int drawable_a0 = 2131230915;
    public static final int drawable_a1 = 2131230969;
    public static final int drawable_a2 = 2131231031;
    public static final int drawable_a3 = 2131231102;
    public static final int drawable_a4 = 2131231156;
    public static final int drawable_a5 = 2131231240;
    /**
     * The b group follows the a pattern exactly, with a bare name and suffixes 0 to 5. Its values
     * are separate literals, not derived from the a group, so editing one group never shifts
     * another.
     */
    public static final int drawable_b = 2131230812;
    public static final int drawable_b0 = 2131230916;
    public static final int drawable_b1 = 2131230970;
    public static final int drawable_b2 = 2131231032;
    public static final int drawable_b3 = 2131231103;
    public static final int drawable_b4 = 2131231157;
    public static final int drawable_b5 = 2131231241;
    public static final int drawable_c = 2131230814;
    public static final int drawable_c0 = 2131230917;
    public static final int drawable_c1 = 2131230971;
    public static final int drawable_c2 = 2131231033;
    public static final int drawable_c3 = 2131231104;
    public static final int drawable_c4 = 2131231158;
    public static final int drawable_c5 = 2131231242;
    public static final int drawable_d = 2131230815;
    public static final int drawable_d0 = 2131230918;
    public static final int drawable_d1 = 2131230973;
    public static final int drawable_d2 = 2131231034;
    public static final int drawable_d3 = 2131231105;
    public static final int drawable_d4 = 2131231159;
    public static final int drawable_d5 = 2131231243;
    public static final int drawable_e = 2131230816;
    public static final int drawable_e0 = 2131230919;
    public static final int drawable_e1 = 2131230974;
    public static final int drawable_e2 = 2131231035;
    public static final int drawable_e3 = 2131231106;
    public static final int drawable_e4 = 2131231160;
    public static final int drawable_e5 = 2131231244;
    public static final int drawable_f = 2131230817;
    public static final int drawable_f0 = 2131230920;
    public static final int drawable_f1 = 2131230975;
    public static final int drawable_f2 = 2131231036;
    public static final int drawable_f3 = 2131231107;
    public static final int drawable_f4 = 2131231161;
    public static final int drawable_f5 = 2131231245;
    /**
     * From g onward the lowercase letters stop at suffix 4, six fields per letter, so drawable_g5
     * through drawable_z5 do not exist. Code written against the seven-field a-to-f pattern fails
     * to compile for these letters.
     */
    public static final int drawable_g = 2131230818;
    public static final int drawable_g0 = 2131230921;
    public static final int drawable_g1 = 2131230976;
    public static final int drawable_g2 = 2131231037;
    public static final int drawable_g3 = 2131231108;
    public static final int drawable_g4 = 2131231162;
    public static final int drawable_h = 2131230819;
    public static final int drawable_h0 = 2131230922;
    public static final int drawable_h1 = 2131230977;
    public static final int drawable_h2 = 2131231038;
    public static final int drawable_h3 = 2131231109;
    public static final int drawable_h4 = 2131231163;
    public static final int drawable_i = 2131230820;
    public static final int drawable_i0 = 2131230923;
    public static final int drawable_i1 = 2131230978;
    public static final int drawable_i2 = 2131231039;
    public static final int drawable_i3 = 2131231110;
    public static final int drawable_i4 = 2131231164;
    public static final int drawable_j = 2131230821;
    public static final int drawable_j0 = 2131230925;
    public static final int drawable_j1 = 2131230979;
    public static final int drawable_j2 = 2131231040;
    public static final int drawable_j3 = 2131231111;
    public static final int drawable_j4 = 2131231165;
    public static final int drawable_k = 2131230822;
    public static final int drawable_k0 = 2131230926;
    public static final int drawable_k1 = 2131230980;
    public static final int drawable_k2 = 2131231041;
    public static final int drawable_k3 = 2131231112;
    public static final int drawable_k4 = 2131231166;
    public static final int drawable_l = 2131230823;
    public static final int drawable_l0 = 2131230927;
    public static final int drawable_l1 = 2131230986;
    public static final int drawable_l2 = 2131231042;
    public static final int drawable_l3 = 2131231113;
    public static final int drawable_l4 = 2131231167;
    public static final int drawable_m = 2131230824;
    public static final int drawable_m0 = 2131230928;
    public static final int drawable_m1 = 2131230989;
    public static final int drawable_m2 = 2131231043;
    public static final int drawable_m3 = 2131231114;
    public static final int drawable_m4 = 2131231168;
    public static final int drawable_n = 2131230825;
    public static final int drawable_n0 = 2131230929;
    public static final int drawable_n1 = 2131230990;
    public static final int drawable_n2 = 2131231044;
    public static final int drawable_n3 = 2131231115;
    public static final int drawable_n4 = 2131231169;
    public static final int drawable_o = 2131230826;
    public static final int drawable_o0 = 2131230930;
    public static final int drawable_o1 = 2131230991;
    public static final int drawable_o2 = 2131231045;
    public static final int drawable_o3 = 2131231116;
    public static final int drawable_o4 = 2131231170;
    public static final int drawable_p = 2131230827;
    public static final int drawable_p0 = 2131230931;
    public static final int drawable_p1 = 2131230992;
    public static final int drawable_p2 = 2131231046;
    public static final int drawable_p3 = 2131231117;
    public static final int drawable_p4 = 2131231171;
    /**
     * The q group keeps the six-field shape (bare name and suffixes 0 to 4) shared by every letter
     * from g to z.
     */
    public static final int drawable_q = 2131230828;
    public static final int drawable_q0 = 2131230932;
    public static final int drawable_q1 = 2131230993;
    public static final int drawable_q2 = 2131231047;
    public static final int drawable_q3 = 2131231118;
    public static final int drawable_q4 = 2131231172;
    public static final int drawable_r = 2131230829;
    public static final int drawable_r0 = 2131230933;
    public static final int drawable_r1 = 2131230994;
    public static final int drawable_r2 = 2131231048;
    public static final int drawable_r3 = 2131231119;
    public static final int drawable_r4 = 2131231177;
    public static final int drawable_s = 2131230830;
    public static final int drawable_s0 = 2131230934;
    public static final int drawable_s1 = 2131230995;
    public static final int drawable_s2 = 2131231049;
    public static final int drawable_s3 = 2131231120;
    public static final int drawable_s4 = 2131231178;
    public static final int drawable_t = 2131230831;
    public static final int drawable_t0 = 2131230935;
    public static final int drawable_t1 = 2131230996;
    public static final int drawable_t2 = 2131231050;
    public static final int drawable_t3 = 2131231121;
    public static final int drawable_t4 = 2131231182;
    public static final int drawable_u = 2131230832;
    public static final int drawable_u0 = 2131230936;
    public static final int drawable_u1 = 2131230999;
    public static final int drawable_u2 = 2131231064;
    public static final int drawable_u3 = 2131231122;
    public static final int drawable_u4 = 2131231188;
    public static final int drawable_v = 2131230847;
    public static final int drawable_v0 = 2131230937;
    public static final int drawable_v1 = 2131231000;
    public static final int drawable_v2 = 2131231065;
    public static final int drawable_v3 = 2131231123;
    public static final int drawable_v4 = 2131231189;
    public static final int drawable_w = 2131230848;
    public static final int drawable_w0 = 2131230938;
    public static final int drawable_w1 = 2131231001;
    public static final int drawable_w2 = 2131231069;
    public static final int drawable_w3 = 2131231124;
    public static final int drawable_w4 = 2131231190;
    public static final int drawable_x = 2131230849;
    public static final int drawable_x0 = 2131230939;
    public static final int drawable_x1 = 2131231002;
    public static final int drawable_x2 = 2131231073;
    public static final int drawable_x3 = 2131231125;
    public static final int drawable_x4 = 2131231191;
    public static final int drawable_y = 2131230851;
    public static final int drawable_y0 = 2131230940;
    public static final int drawable_y1 = 2131231003;
    public static final int drawable_y2 = 2131231074;
    public static final int drawable_y3 = 2131231126;
    public static final int drawable_y4 = 2131231192;
    /**
     * Last lowercase group; the uppercase block below is a separate set of fields, not aliases of
     * these.
     */
    public static final int drawable_z = 2131230852;
    public static final int drawable_z0 = 2131230941;
    public static final int drawable_z1 = 2131231004;
    public static final int drawable_z2 = 2131231075;
    public static final int drawable_z3 = 2131231127;
    public static final int drawable_z4 = 2131231193;
    /**
     * Java names are case-sensitive, so DRAWABLE_A and drawable_a are independent fields; here
     * they hold different literals (2131230853 against 2131230811). Every uppercase letter from A
     * to Z has a bare name and suffixes 0 to 4, six fields each, giving 156 fields. Like the
     * lowercase block, these values are compile-time constants and are inlined into callers.
     */
    public static final int DRAWABLE_A = 2131230853;
    public static final int DRAWABLE_A0 = 2131230942;
    public static final int DRAWABLE_A1 = 2131231005;
    public static final int DRAWABLE_A2 = 2131231076;
    public static final int DRAWABLE_A3 = 2131231128;
    public static final int DRAWABLE_A4 = 2131231194;
    public static final int DRAWABLE_B = 2131230854;
    public static final int DRAWABLE_B0 = 2131230943;
    public static final int DRAWABLE_B1 = 2131231006;
    public static final int DRAWABLE_B2 = 2131231077;
    public static final int DRAWABLE_B3 = 2131231129;
    public static final int DRAWABLE_B4 = 2131231195;
    public static final int DRAWABLE_C = 2131230874;
    public static final int DRAWABLE_C0 = 2131230944;
    public static final int DRAWABLE_C1 = 2131231007;
    public static final int DRAWABLE_C2 = 2131231078;
    public static final int DRAWABLE_C3 = 2131231130;
    public static final int DRAWABLE_C4 = 2131231196;
    public static final int DRAWABLE_D = 2131230875;
    public static final int DRAWABLE_D0 = 2131230945;
    public static final int DRAWABLE_D1 = 2131231008;
    public static final int DRAWABLE_D2 = 2131231079;
    public static final int DRAWABLE_D3 = 2131231131;
    public static final int DRAWABLE_D4 = 2131231197;
    public static final int DRAWABLE_E = 2131230877;
    public static final int DRAWABLE_E0 = 2131230946;
    public static final int DRAWABLE_E1 = 2131231009;
    public static final int DRAWABLE_E2 = 2131231080;
    public static final int DRAWABLE_E3 = 2131231132;
    public static final int DRAWABLE_E4 = 2131231198;
    public static final int DRAWABLE_F = 2131230878;
    public static final int DRAWABLE_F0 = 2131230947;
    public static final int DRAWABLE_F1 = 2131231010;
    public static final int DRAWABLE_F2 = 2131231081;
    public static final int DRAWABLE_F3 = 2131231133;
    public static final int DRAWABLE_F4 = 2131231199;
    public static final int DRAWABLE_G = 2131230879;
    public static final int DRAWABLE_G0 = 2131230948;
    public static final int DRAWABLE_G1 = 2131231011;
    public static final int DRAWABLE_G2 = 2131231082;
    public static final int DRAWABLE_G3 = 2131231134;
    public static final int DRAWABLE_G4 = 2131231200;
    public static final int DRAWABLE_H = 2131230882;
    public static final int DRAWABLE_H0 = 2131230950;
    public static final int DRAWABLE_H1 = 2131231012;
    public static final int DRAWABLE_H2 = 2131231083;
    public static final int DRAWABLE_H3 = 2131231135;
    public static final int DRAWABLE_H4 = 2131231201;
    public static final int DRAWABLE_I = 2131230883;
    public static final int DRAWABLE_I0 = 2131230951;
    public static final int DRAWABLE_I1 = 2131231013;
    public static final int DRAWABLE_I2 = 2131231084;
    public static final int DRAWABLE_I3 = 2131231136;
    public static final int DRAWABLE_I4 = 2131231202;
    public static final int DRAWABLE_J = 2131230884;
    public static final int DRAWABLE_J0 = 2131230952;
    public static final int DRAWABLE_J1 = 2131231014;
    public static final int DRAWABLE_J2 = 2131231085;
    public static final int DRAWABLE_J3 = 2131231137;
    public static final int DRAWABLE_J4 = 2131231203;
    public static final int DRAWABLE_K = 2131230885;
    public static final int DRAWABLE_K0 = 2131230953;
    public static final int DRAWABLE_K1 = 2131231015;
    public static final int DRAWABLE_K2 = 2131231086;
    public static final int DRAWABLE_K3 = 2131231138;
    public static final int DRAWABLE_K4 = 2131231204;
    public static final int DRAWABLE_L = 2131230887;
    public static final int DRAWABLE_L0 = 2131230954;
    public static final int DRAWABLE_L1 = 2131231016;
    public static final int DRAWABLE_L2 = 2131231087;
    public static final int DRAWABLE_L3 = 2131231139;
    public static final int DRAWABLE_L4 = 2131231205;
    public static final int DRAWABLE_M = 2131230888;
    public static final int DRAWABLE_M0 = 2131230955;
    public static final int DRAWABLE_M1 = 2131231017;
    public static final int DRAWABLE_M2 = 2131231088;
    public static final int DRAWABLE_M3 = 2131231140;
    public static final int DRAWABLE_M4 = 2131231206;
    public static final int DRAWABLE_N = 2131230889;
    public static final int DRAWABLE_N0 = 2131230956;
    public static final int DRAWABLE_N1 = 2131231018;
    public static final int DRAWABLE_N2 = 2131231089;
    public static final int DRAWABLE_N3 = 2131231141;
    public static final int DRAWABLE_N4 = 2131231207;
    public static final int DRAWABLE_O = 2131230890;
    public static final int DRAWABLE_O0 = 2131230957;
    public static final int DRAWABLE_O1 = 2131231019;
    public static final int DRAWABLE_O2 = 2131231090;
    public static final int DRAWABLE_O3 = 2131231142;
    public static final int DRAWABLE_O4 = 2131231208;
    public static final int DRAWABLE_P = 2131230891;
    public static final int DRAWABLE_P0 = 2131230958;
    public static final int DRAWABLE_P1 = 2131231020;
    public static final int DRAWABLE_P2 = 2131231091;
    public static final int DRAWABLE_P3 = 2131231143;
    public static final int DRAWABLE_P4 = 2131231209;
    public static final int DRAWABLE_Q = 2131230892;
    public static final int DRAWABLE_Q0 = 2131230959;
    public static final int DRAWABLE_Q1 = 2131231021;
    public static final int DRAWABLE_Q2 = 2131231092;
    public static final int DRAWABLE_Q3 = 2131231144;
    public static final int DRAWABLE_Q4 = 2131231210;
    public static final int DRAWABLE_R = 2131230893;
    public static final int DRAWABLE_R0 = 2131230960;
    public static final int DRAWABLE_R1 = 2131231022;
    public static final int DRAWABLE_R2 = 2131231093;
    public static final int DRAWABLE_R3 = 2131231145;
    public static final int DRAWABLE_R4 = 2131231212;
    public static final int DRAWABLE_S = 2131230894;
    public static final int DRAWABLE_S0 = 2131230961;
    public static final int DRAWABLE_S1 = 2131231023;
    public static final int DRAWABLE_S2 = 2131231094;
    public static final int DRAWABLE_S3 = 2131231146;
    public static final int DRAWABLE_S4 = 2131231214;
    public static final int DRAWABLE_T = 2131230895;
    public static final int DRAWABLE_T0 = 2131230962;
    public static final int DRAWABLE_T1 = 2131231024;
    public static final int DRAWABLE_T2 = 2131231095;
    public static final int DRAWABLE_T3 = 2131231147;
    public static final int DRAWABLE_T4 = 2131231215;
    public static final int DRAWABLE_U = 2131230899;
    public static final int DRAWABLE_U0 = 2131230963;
    public static final int DRAWABLE_U1 = 2131231025;
    public static final int DRAWABLE_U2 = 2131231096;
    public static final int DRAWABLE_U3 = 2131231148;
    public static final int DRAWABLE_U4 = 2131231216;
    /**
     * The V group keeps the same six-field shape as every other uppercase letter.
     */
    public static final int DRAWABLE_V = 2131230903;
    public static final int DRAWABLE_V0 = 2131230964;
    public static final int DRAWABLE_V1 = 2131231026;
    public static final int DRAWABLE_V2 = 2131231097;
    public static final int DRAWABLE_V3 = 2131231149;
    public static final int DRAWABLE_V4 = 2131231219;
    public static final int DRAWABLE_W = 2131230904;
    public static final int DRAWABLE_W0 = 2131230965;
    public static final int DRAWABLE_W1 = 2131231027;
    public static final int DRAWABLE_W2 = 2131231098;
    public static final int DRAWABLE_W3 = 2131231150;
    public static final int DRAWABLE_W4 = 2131231235;
    public static final int DRAWABLE_X = 2131230908;
    public static final int DRAWABLE_X0 = 2131230966;
    public static final int DRAWABLE_X1 = 2131231028;
    public static final int DRAWABLE_X2 = 2131231099;
    public static final int DRAWABLE_X3 = 2131231153;
    public static final int DRAWABLE_X4 = 2131231237;
    public static final int DRAWABLE_Y = 2131230913;
    public static final int DRAWABLE_Y0 = 2131230967;
    public static final int DRAWABLE_Y1 = 2131231029;
    public static final int DRAWABLE_Y2 = 2131231100;
    public static final int DRAWABLE_Y3 = 2131231154;
    public static final int DRAWABLE_Y4 = 2131231238;
    public static final int DRAWABLE_Z = 2131230914;
    public static final int DRAWABLE_Z0 = 2131230968;
    public static final int DRAWABLE_Z1 = 2131231030;
    public static final int DRAWABLE_Z2 = 2131231101;
    public static final int DRAWABLE_Z3 = 2131231155;
    /**
     * This is the last literal-valued field; everything after it takes its value from R.
     */
    public static final int DRAWABLE_Z4 = 2131231239;

    /**
     * R is not imported, so R.drawable resolves to the R class in com.dranetro.common. If R's
     * fields are constant expressions, javac inlines them here as well; otherwise they are read
     * when this class is initialised. Removing or renaming the ic_share drawable removes its R
     * field, and this line then stops compiling.
     */
    public static final int icShare = R.drawable.ic_share;
    /**
     * Same rule as icShare: the value is whatever R.drawable.ic_research holds, so it follows that
     * resource, not a number written in this file.
     */
    public static final int icResearch = R.drawable.ic_research;
    public static final int icInfo = R.drawable.ic_info;
    // A job's requirement and property flags' icons, in the order of their meanings in AppConstants
    public static final int[] jobRequirementIcons = {R.drawable.ic_requirement_degree, R.drawable.ic_requirement_experience, R.drawable.ic_requirement_license, R.drawable.ic_requirement_driver};
    /**
     * jobPropertyIcons holds four entries, indices 0 to 3, the same length as jobRequirementIcons.
     * A flag position n selects jobPropertyIcons[n]: index 1 gives
     * R.drawable.ic_property_part_time, and index 4 or a negative index throws
     * ArrayIndexOutOfBoundsException. Inserting an icon in the middle shifts every later index, so
     * the order here must change together with whatever defines the flag positions.
     */
    public static final int[] jobPropertyIcons = {R.drawable.ic_property_full_time, R.drawable.ic_property_part_time, R.drawable.ic_property_temporary, R.drawable.ic_property_benefits};
    /**
     * The four favourite icons are separate fields and nothing in this class links them. Choosing
     * between the plain, on, off and selected forms is left to the code that reads them, and each
     * can point at a different resource without affecting the others.
     */
    public static final int icFavorite = R.drawable.ic_favorite;
    public static final int icFavoriteOn = R.drawable.ic_favorite_on;
    /**
     * Off gets its own resource ID rather than reusing icFavorite, so changing one image leaves
     * the other as it is.
     */
    public static final int icFavoriteOff = R.drawable.ic_favorite_off;
    public static final int icFavoriteSelected = R.drawable.ic_favorite_selected;
    /**
     * The four layout icons are individual fields, not an array like the job icons, so callers
     * pick them by name, not by index. Reordering these lines therefore changes nothing, but a new
     * layout choice needs its own new field.
     */
    public static final int layoutAuto = R.drawable.layout_auto;
    public static final int layoutMostlyList = R.drawable.layout_mostly_list;
    public static final int layoutAllList = R.drawable.layout_all_list;
    /**
     * Last of the layout icons; like the other three, it reads its ID from R.drawable when the
     * field is set.
     */
    public static final int layoutMostlyMap = R.drawable.layout_mostly_map;
    /**
     * noticeIcon and noticeIconShadow are kept as two distinct IDs, so the icon and its shadow
     * image can be replaced independently.
     */
    public static final int noticeIcon = R.drawable.notice_icon;
    /**
     * Final field of the class; like the fields above it, the value comes from R.drawable, so the
     * drawable notice_icon_shadow must exist for this class to compile.
     */
    public static final int noticeIconShadow = R.drawable.notice_icon_shadow;

}
