/*
 * Holds named int constants in nested holder classes, and in Styleable also int arrays with small
 * index constants. Nothing runs here: every member is a static final field, and each holder has
 * only a private constructor, so no instance is made outside AppResourceIds. The int fields are
 * compile-time constants, so classes compiled against them keep the old numbers until they are
 * recompiled. The arrays are not constants and are fetched at run time.
 */
package app.res;

public final class AppResourceIds {

    private AppResourceIds() {
    }

    /**
     * Most of these values reappear as literal entries of the Styleable arrays below, so changing
     * a value here leaves those arrays unchanged.
     */
    public static final class Attr {

        private Attr() {
        }

        public static final int b = 2130968932;

        public static final int c = 2130969131;
        public static final int d = 2130969132;
        public static final int e = 2130969133;
        public static final int f = 2130969134;
        public static final int g = 2130969135;
        public static final int h = 2130969177;

        public static final int i = 2130969180;
        public static final int j = 2130969181;
        public static final int k = 2130969182;
        public static final int l = 2130969183;
        public static final int m = 2130969184;
        public static final int n = 2130969185;
        public static final int o = 2130969187;
        public static final int p = 2130969188;

        public static final int q = 2130969189;
        public static final int r = 2130969302;
        public static final int s = 2130969316;
        public static final int t = 2130969317;
        public static final int u = 2130969318;
        public static final int v = 2130969320;

        public static final int w = 2130969369;

        public static final int x = 2130969380;
        public static final int y = 2130969381;
        public static final int z = 2130969735;
        public static final int A = 2130969836;
        public static final int B = 2130969847;
        public static final int C = 2130969865;
        public static final int D = 2130970067;
        /**
         * a is declared last although its value is the smallest in Attr; declaration order has no
         * effect on constant fields.
         */
        public static final int a = 2130968625;
    }

    /**
     * Holds the same four values under the same letters as LibResourceIds.Color2, but nothing
     * links them, so an edit to one is not seen by the other.
     */
    public static final class Color2 {
        private Color2() {
        }

        public static final int a = 2131100629;

        public static final int b = 2131100630;

        public static final int c = 2131100657;

        public static final int d = 2131100662;
    }

    /**
     * a to g match LibResourceIds.Dimen a to g, but h to m here have no counterpart there, so n to
     * B here are named h to v in that class.
     */
    public static final class Dimen {
        private Dimen() {
        }

        public static final int a = 2131165300;

        public static final int b = 2131165301;
        public static final int c = 2131165302;
        public static final int d = 2131165303;
        public static final int e = 2131165304;
        public static final int f = 2131165305;
        public static final int g = 2131165306;

        public static final int h = 2131165363;
        public static final int i = 2131165364;
        public static final int j = 2131165365;
        public static final int k = 2131165648;
        public static final int l = 2131165649;

        public static final int m = 2131165650;
        public static final int n = 2131166343;
        public static final int o = 2131166344;
        public static final int p = 2131166345;
        public static final int q = 2131166346;
        public static final int r = 2131166347;
        public static final int s = 2131166348;
        public static final int t = 2131166349;
        public static final int u = 2131166350;
        public static final int v = 2131166351;
        public static final int w = 2131166352;
        public static final int x = 2131166353;
        public static final int y = 2131166354;

        public static final int z = 2131166355;
        public static final int A = 2131166356;

        public static final int B = 2131166357;
    }

    /**
     * Matches LibResourceIds.Drawable2 value for value; after a the values jump by three, and b
     * through l then run consecutively from 2131231998 to 2131232008.
     */
    public static final class Drawable2 {
        private Drawable2() {
        }

        public static final int a = 2131231995;


        public static final int b = 2131231998;
        public static final int c = 2131231999;

        public static final int d = 2131232000;


        public static final int e = 2131232001;
        public static final int f = 2131232002;


        public static final int g = 2131232003;
        public static final int h = 2131232004;
        public static final int i = 2131232005;


        public static final int j = 2131232006;


        public static final int k = 2131232007;
        public static final int l = 2131232008;
    }

    /**
     * Shares many values with LibResourceIds.Id under other letters; for example, 2131361860 is a
     * here but H there, so match entries by value, not by letter, when working across the two
     * classes.
     */
    public static final class Id {
        private Id() {
        }

        public static final int a = 2131361860;
        public static final int b = 2131361863;
        public static final int c = 2131361865;
        public static final int d = 2131361873;
        public static final int e = 2131361874;
        public static final int f = 2131361907;
        public static final int g = 2131361929;
        public static final int h = 2131361930;
        public static final int i = 2131362123;
        public static final int j = 2131362323;
        public static final int k = 2131362616;
        public static final int l = 2131362687;
        public static final int m = 2131362688;
        public static final int n = 2131362763;
        public static final int o = 2131362774;
        public static final int p = 2131362776;
        public static final int q = 2131363040;

        public static final int r = 2131363045;
        public static final int s = 2131363046;
        public static final int t = 2131363263;
        public static final int u = 2131363264;
        public static final int v = 2131363269;
        public static final int w = 2131363271;
        public static final int x = 2131363272;
        public static final int y = 2131363403;
        public static final int z = 2131363405;
        public static final int A = 2131363406;
        public static final int B = 2131363611;
        public static final int C = 2131363653;
        public static final int D = 2131363654;
        public static final int E = 2131363655;

        public static final int F = 2131363665;
        public static final int G = 2131363666;
        public static final int H = 2131363832;
        public static final int I = 2131363833;
        public static final int J = 2131363842;
    }

    /**
     * This nested Integer shadows java.lang.Integer by simple name anywhere inside AppResourceIds,
     * so code there must write java.lang.Integer for the standard type.
     */
    public static final class Integer {
        private Integer() {
        }

        public static final int a = 2131427396;
    }

    /**
     * a to f hold the same values as b to g in LibResourceIds.Layout.
     */
    public static final class Layout {
        private Layout() {
        }

        public static final int a = 2131559085;
        public static final int b = 2131559086;
        public static final int c = 2131559093;
        public static final int d = 2131559094;
        public static final int e = 2131559098;
        public static final int f = 2131559099;
    }

    /**
     * This nested String shadows java.lang.String by simple name inside AppResourceIds, so a field
     * typed String there would refer to this holder class.
     */
    public static final class String {
        private String() {
        }

        public static final int a = 2131953721;
    }

    /**
     * a to g equal LibResourceIds.Style a to g; h exists only here.
     */
    public static final class Style {
        private Style() {
        }

        public static final int a = 2132018006;

        public static final int b = 2132018007;
        public static final int c = 2132018009;
        public static final int d = 2132018012;
        public static final int e = 2132018014;
        public static final int f = 2132018375;
        public static final int g = 2132018376;
        public static final int h = 2132018685;
    }

    /**
     * The index constants are plain ints that no code ties to a particular array. Only their value
     * ranges fit the array lengths; for example, b to f run 0 to 4, one for each of the five
     * entries of a.
     */
    public static final class Styleable {
        private Styleable() {
        }

        /**
         * L to W run 0 to 11, a valid index range for the twelve-entry arrays a0 and K.
         */
        public static final int L = 0;
        public static final int M = 1;
        public static final int N = 2;
        public static final int O = 3;
        public static final int P = 4;
        public static final int Q = 5;
        public static final int R = 6;
        public static final int S = 7;
        public static final int T = 8;
        public static final int U = 9;
        public static final int V = 10;
        public static final int W = 11;
        /**
         * Z and d0 to m0 run 1 to 11, so each stays within the twelve-entry arrays a0 and K.
         */
        public static final int Z = 1;
        public static final int d0 = 2;
        public static final int e0 = 3;
        public static final int f0 = 4;
        public static final int g0 = 5;
        public static final int h0 = 6;
        public static final int i0 = 7;
        public static final int j0 = 8;
        public static final int k0 = 9;
        public static final int l0 = 10;
        public static final int m0 = 11;

        /**
         * The fourth entry equals Attr.a; entries ascend in value, as in every array below.
         */
        public static final int[] a = { 16843173, 16843551, 16844359, 2130968625, 2130969303 };

        /**
         * Entries four to eight equal Attr.c to g, and the four after them equal Attr.s, z, A and
         * B.
         */
        public static final int[] a0 = { 16842948, 16842987, 16842993, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969316, 2130969735, 2130969836, 2130969847 };

        /**
         * Both entries are Attr values, r and C in that order.
         */
        public static final int[] g = { 2130969302, 2130969865 };

        /**
         * After the first entry, the six values equal Attr.t, u, v, w, x and y.
         */
        public static final int[] j = { 16842931, 2130969317, 2130969318, 2130969320, 2130969369, 2130969380, 2130969381 };

        /**
         * The first six entries equal Attr.i to n.
         */
        public static final int[] r = { 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186 };

        /**
         * The last five entries equal Attr.h, o, p, q and D.
         */
        public static final int[] z = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969177, 2130969187, 2130969188, 2130969189, 2130970067 };

        public static final int[] K = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        /**
         * With two entries, only index values 0 and 1, such as h and i or b0 and c0, stay in
         * range.
         */
        public static final int[] X = { 16843173, 16844052 };

        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;

        public static final int e = 3;

        public static final int f = 4;

        public static final int h = 0;
        public static final int i = 1;
        /**
         * k to q and s to y each run 0 to 6, matching the seven entries of j and of r.
         */
        public static final int k = 0;
        public static final int l = 1;
        public static final int m = 2;
        public static final int n = 3;
        public static final int o = 4;

        public static final int p = 5;
        public static final int q = 6;
        public static final int s = 0;
        public static final int t = 1;
        public static final int u = 2;
        public static final int v = 3;
        public static final int w = 4;
        public static final int x = 5;
        public static final int y = 6;
        /**
         * A to J run 0 to 9, one for each of the ten entries of z.
         */
        public static final int A = 0;
        public static final int B = 1;
        public static final int C = 2;
        public static final int D = 3;
        public static final int E = 4;
        public static final int F = 5;
        public static final int G = 6;
        public static final int H = 7;
        public static final int I = 8;
        public static final int J = 9;
        /**
         * b0, c0 and Y hold 0, 1 and 0, which fit the two-entry arrays g and X.
         */
        public static final int b0 = 0;
        public static final int c0 = 1;
        public static final int Y = 0;
    }
}
