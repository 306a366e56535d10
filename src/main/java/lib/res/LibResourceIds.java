/*
 * Holds the same kinds of named int constants as AppResourceIds, mostly with the same numbers. The
 * letters are assigned separately, so equal values often carry different names in the two classes.
 * Every member is static final, and the int fields are compile-time constants that get inlined
 * into callers when those callers are compiled. Styleable adds int arrays, each followed by index
 * constants that fit its length.
 */
package lib.res;

public final class LibResourceIds {

    private LibResourceIds() {
    }

    /**
     * All twelve values also appear in AppResourceIds.Attr; all but a sit under another letter
     * there, for example b here is h there.
     */
    public static final class Attr {

        private Attr() {
        }

        /**
         * Every Attr value here is an entry of Styleable.a, g or o below.
         */
        public static final int a = 2130968625;

        public static final int b = 2130969177;
        public static final int c = 2130969180;
        public static final int d = 2130969181;
        public static final int e = 2130969182;
        public static final int f = 2130969183;
        public static final int g = 2130969184;
        public static final int h = 2130969185;
        public static final int i = 2130969187;
        public static final int j = 2130969188;
        public static final int k = 2130969189;
        public static final int l = 2130970067;

    }

    /**
     * Same values and letters as AppResourceIds.Color2.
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
     * h to v, consecutive from 2131166343 to 2131166357, are named n to B in AppResourceIds.Dimen.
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

        public static final int h = 2131166343;
        public static final int i = 2131166344;
        public static final int j = 2131166345;
        public static final int k = 2131166346;
        public static final int l = 2131166347;
        public static final int m = 2131166348;
        public static final int n = 2131166349;
        public static final int o = 2131166350;
        public static final int p = 2131166351;
        public static final int q = 2131166352;
        public static final int r = 2131166353;
        public static final int s = 2131166354;
        public static final int t = 2131166355;
        public static final int u = 2131166356;


        public static final int v = 2131166357;
    }

    /**
     * Matches AppResourceIds.Drawable2 value for value; b starts three above a.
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
     * a to G form one unbroken run from 2131361811 to 2131361843, none of which appears in
     * AppResourceIds.Id. From H on, most values are shared with that class under other letters.
     */
    public static final class Id {
        private Id() {
        }

        public static final int a = 2131361811;
        public static final int b = 2131361812;
        public static final int c = 2131361813;
        public static final int d = 2131361814;
        public static final int e = 2131361815;

        public static final int f = 2131361816;

        public static final int g = 2131361817;

        public static final int h = 2131361818;
        public static final int i = 2131361819;
        public static final int j = 2131361820;
        public static final int k = 2131361821;
        public static final int l = 2131361822;
        public static final int m = 2131361823;
        public static final int n = 2131361824;
        public static final int o = 2131361825;
        public static final int p = 2131361826;
        public static final int q = 2131361827;

        public static final int r = 2131361828;
        public static final int s = 2131361829;
        public static final int t = 2131361830;
        public static final int u = 2131361831;
        public static final int v = 2131361832;
        public static final int w = 2131361833;
        public static final int x = 2131361834;
        public static final int y = 2131361835;
        public static final int z = 2131361836;
        public static final int A = 2131361837;
        public static final int B = 2131361838;
        public static final int C = 2131361839;
        public static final int D = 2131361840;
        public static final int E = 2131361841;
        public static final int F = 2131361842;
        public static final int G = 2131361843;
        /**
         * H equals AppResourceIds.Id.a, the first value the two Id classes share.
         */
        public static final int H = 2131361860;
        public static final int I = 2131361863;
        public static final int J = 2131361865;
        public static final int K = 2131361873;
        public static final int L = 2131361874;
        public static final int M = 2131361907;
        public static final int N = 2131361929;
        public static final int O = 2131362123;
        /**
         * P appears only here, between values shared with AppResourceIds.Id.
         */
        public static final int P = 2131362282;
        public static final int Q = 2131362616;

        public static final int R = 2131362687;
        public static final int S = 2131362688;
        public static final int T = 2131362763;
        public static final int U = 2131362774;
        public static final int V = 2131363045;

        public static final int W = 2131363046;

        public static final int X = 2131363264;

        public static final int Y = 2131363269;

        public static final int Z = 2131363271;

        public static final int a0 = 2131363272;
        public static final int b0 = 2131363405;
        public static final int c0 = 2131363406;
        /**
         * d0 to h0 appear only here and not in AppResourceIds.Id.
         */
        public static final int d0 = 2131363644;
        public static final int e0 = 2131363645;
        public static final int f0 = 2131363646;
        public static final int g0 = 2131363647;
        public static final int h0 = 2131363651;
        public static final int i0 = 2131363653;
        public static final int j0 = 2131363654;
        public static final int k0 = 2131363655;
        public static final int l0 = 2131363665;
        public static final int m0 = 2131363666;
        public static final int n0 = 2131363832;
        public static final int o0 = 2131363833;
    }

    /**
     * This nested Integer shadows java.lang.Integer by simple name anywhere inside LibResourceIds.
     */
    public static final class Integer {
        private Integer() {
        }

        public static final int a = 2131427396;
    }

    public static final class Layout {
        private Layout() {
        }

        /**
         * a has no counterpart in AppResourceIds.Layout; b to g here are a to f there.
         */
        public static final int a = 2131558693;

        public static final int b = 2131559085;
        public static final int c = 2131559086;
        public static final int d = 2131559093;
        public static final int e = 2131559094;
        public static final int f = 2131559098;
        public static final int g = 2131559099;
    }

    /**
     * This nested String shadows java.lang.String by simple name inside LibResourceIds, so the
     * standard type must be written in full there.
     */
    public static final class String {
        private String() {
        }

        public static final int a = 2131953721;
    }

    /**
     * a to g equal AppResourceIds.Style a to g; that class has one more constant, h.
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
    }

    /**
     * A to L run 0 to 11 for the twelve entries of z, and N and O run 0 to 1 for the two entries
     * of M.
     */
    public static final class Styleable {
        private Styleable() {
        }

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
        public static final int K = 10;
        public static final int L = 11;
        public static final int N = 0;
        public static final int O = 1;

        /**
         * Same entries as AppResourceIds.Styleable.a; the fourth equals Attr.a here, and b to f
         * index it.
         */
        public static final int[] a = { 16843173, 16843551, 16844359, 2130968625, 2130969303 };

        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;

        public static final int e = 3;

        public static final int f = 4;

        /**
         * Same entries as AppResourceIds.Styleable.r; the first six equal Attr.c to h here, and h
         * to n index it.
         */
        public static final int[] g = { 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186 };

        public static final int h = 0;
        public static final int i = 1;
        public static final int j = 2;
        public static final int k = 3;
        public static final int l = 4;

        public static final int m = 5;
        public static final int n = 6;
        /**
         * Same entries as AppResourceIds.Styleable.z; the last five are Attr.b, i, j, k and l
         * here, and p to y index it.
         */
        public static final int[] o = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969177, 2130969187, 2130969188, 2130969189, 2130970067 };
        public static final int p = 0;
        public static final int q = 1;
        public static final int r = 2;
        public static final int s = 3;
        public static final int t = 4;
        public static final int u = 5;
        public static final int v = 6;
        public static final int w = 7;
        public static final int x = 8;
        public static final int y = 9;
        /**
         * Same entries as AppResourceIds.Styleable.K; none of them is an Attr value here.
         */
        public static final int[] z = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };

        /**
         * Same entries as AppResourceIds.Styleable.X.
         */
        public static final int[] M = { 16843173, 16844052 };
    }
}
