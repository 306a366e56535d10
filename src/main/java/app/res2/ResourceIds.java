/*
 * Holds integer identifiers as public static final constants, grouped into nested holder classes
 * by kind: layouts, drawables, dimensions, strings, styles, attributes, colors, menus, views and
 * styleable sets. Every holder has only a private constructor, as does the outer class, so none is
 * instantiated and callers read the values statically. The int fields are compile-time constants,
 * so javac copies their values into each class that reads them, and changing one means recompiling
 * those readers. StyleableIds adds int arrays and runs of index constants whose ranges match the
 * array lengths.
 */
package app.res2;

/**
 * Only the nested holders carry data, and the outer class acts as a namespace for them.
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class LayoutIds {
        public static final int layoutA = 2131427396;

        private LayoutIds() {
        }
    }

    /**
     * drawableB to drawableL are consecutive values from 2131231998 to 2131232008, while drawableA
     * sits three below drawableB, so the run has a gap.
     */
    public static final class DrawableIds {
        public static final int drawableA = 2131231995;
        public static final int drawableB = 2131231998;
        public static final int drawableC = 2131231999;
        public static final int drawableD = 2131232000;
        public static final int drawableE = 2131232001;
        public static final int drawableF = 2131232002;
        public static final int drawableG = 2131232003;
        public static final int drawableH = 2131232004;
        public static final int drawableI = 2131232005;
        public static final int drawableJ = 2131232006;
        public static final int drawableK = 2131232007;
        public static final int drawableL = 2131232008;

        private DrawableIds() {
        }
    }

    /**
     * dimenA to dimenG form one consecutive run, from 2131165300 to 2131165306.
     */
    public static final class DimenIds {
        public static final int dimenA = 2131165300;
        public static final int dimenB = 2131165301;
        public static final int dimenC = 2131165302;
        public static final int dimenD = 2131165303;
        public static final int dimenE = 2131165304;
        public static final int dimenF = 2131165305;
        public static final int dimenG = 2131165306;
        /**
         * dimenH to dimenV start a second consecutive run, from 2131166343 to 2131166357, well
         * above the first run.
         */
        public static final int dimenH = 2131166343;
        public static final int dimenI = 2131166344;
        public static final int dimenJ = 2131166345;
        public static final int dimenK = 2131166346;
        public static final int dimenL = 2131166347;
        public static final int dimenM = 2131166348;
        public static final int dimenN = 2131166349;
        public static final int dimenO = 2131166350;
        public static final int dimenP = 2131166351;
        public static final int dimenQ = 2131166352;
        public static final int dimenR = 2131166353;
        public static final int dimenS = 2131166354;
        public static final int dimenT = 2131166355;
        public static final int dimenU = 2131166356;
        public static final int dimenV = 2131166357;

        private DimenIds() {
        }
    }

    public static final class StringIds {
        public static final int stringA = 2131953721;

        private StringIds() {
        }
    }

    /**
     * Values ascend but with gaps, so no style identifier here can be found from another by adding
     * an offset.
     */
    public static final class StyleIds {
        public static final int styleA = 2132018006;
        public static final int styleB = 2132018007;
        public static final int styleC = 2132018009;
        public static final int styleD = 2132018012;
        public static final int styleE = 2132018014;
        public static final int styleF = 2132018375;
        public static final int styleG = 2132018376;

        private StyleIds() {
        }
    }

    /**
     * Several of these values are repeated as literals inside StyleableIds arrays: attrA in
     * arrayA, attrC to attrH in arrayG, and attrB and attrI to attrL in arrayO. The arrays do not
     * reference these fields, so changing a value on one side leaves the other side unchanged.
     */
    public static final class AttrIds {
        public static final int attrA = 2130968625;
        public static final int attrB = 2130969177;
        public static final int attrC = 2130969180;
        public static final int attrD = 2130969181;
        public static final int attrE = 2130969182;
        public static final int attrF = 2130969183;
        public static final int attrG = 2130969184;
        public static final int attrH = 2130969185;
        public static final int attrI = 2130969187;
        public static final int attrJ = 2130969188;
        public static final int attrK = 2130969189;
        public static final int attrL = 2130970067;

        private AttrIds() {
        }
    }

    /**
     * colorA and colorB are adjacent values, while colorC and colorD lie further up with gaps
     * between them.
     */
    public static final class ColorIds {
        public static final int colorA = 2131100629;
        public static final int colorB = 2131100630;
        public static final int colorC = 2131100657;
        public static final int colorD = 2131100662;

        private ColorIds() {
        }
    }

    public static final class MenuIds {
        public static final int menuA = 2131558693;
        public static final int menuB = 2131559085;
        public static final int menuC = 2131559086;
        public static final int menuD = 2131559093;
        public static final int menuE = 2131559094;
        public static final int menuF = 2131559098;
        public static final int menuG = 2131559099;

        private MenuIds() {
        }
    }

    /**
     * Declaration order differs from numeric order here, so the lowest value in ViewIds is not the
     * first field declared.
     */
    public static final class ViewIds {
        public static final int idA = 2131361837;
        public static final int idB = 2131361838;
        public static final int idC = 2131361839;
        public static final int idD = 2131361840;
        public static final int idE = 2131361841;
        public static final int idF = 2131361842;
        public static final int idG = 2131361843;
        public static final int idH = 2131361860;
        public static final int idI = 2131361863;
        public static final int idJ = 2131361865;
        public static final int idK = 2131361873;
        public static final int idL = 2131361874;
        public static final int idM = 2131361907;
        public static final int idN = 2131361929;
        public static final int idO = 2131362123;
        public static final int idP = 2131362282;
        public static final int idQ = 2131362616;
        public static final int idR = 2131362687;
        public static final int idS = 2131362688;
        public static final int idT = 2131362763;
        public static final int idU = 2131362774;
        public static final int idV = 2131363045;
        public static final int idW = 2131363046;
        public static final int idX = 2131363264;
        public static final int idY = 2131363269;
        public static final int idZ = 2131363271;
        public static final int idLa0 = 2131363272;
        public static final int idLb0 = 2131363405;
        public static final int idLc0 = 2131363406;
        public static final int idLd0 = 2131363644;
        public static final int idLe0 = 2131363645;
        public static final int idLf0 = 2131363646;
        public static final int idLg0 = 2131363647;
        public static final int idLh0 = 2131363651;
        public static final int idLi0 = 2131363653;
        public static final int idLj0 = 2131363654;
        public static final int idLk0 = 2131363655;
        public static final int idLl0 = 2131363665;
        public static final int idLm0 = 2131363666;
        public static final int idLn0 = 2131363832;
        public static final int idLo0 = 2131363833;
        /**
         * idLa to idLz are the 26 consecutive values 2131361811 to 2131361836. They end just below
         * idA, so idLa through idG form one unbroken run of 33 values.
         */
        public static final int idLa = 2131361811;
        public static final int idLb = 2131361812;
        public static final int idLc = 2131361813;
        public static final int idLd = 2131361814;
        public static final int idLe = 2131361815;
        public static final int idLf = 2131361816;
        public static final int idLg = 2131361817;
        public static final int idLh = 2131361818;
        public static final int idLi = 2131361819;
        public static final int idLj = 2131361820;
        public static final int idLk = 2131361821;
        public static final int idLl = 2131361822;
        public static final int idLm = 2131361823;
        public static final int idLn = 2131361824;
        public static final int idLo = 2131361825;
        public static final int idLp = 2131361826;
        public static final int idLq = 2131361827;
        public static final int idLr = 2131361828;
        public static final int idLs = 2131361829;
        public static final int idLt = 2131361830;
        public static final int idLu = 2131361831;
        public static final int idLv = 2131361832;
        public static final int idLw = 2131361833;
        public static final int idLx = 2131361834;
        public static final int idLy = 2131361835;
        public static final int idLz = 2131361836;

        private ViewIds() {
        }
    }

    /**
     * Each array lists its values in ascending order. Each run of index constants starts at 0, and
     * the run lengths 12, 2, 5, 7 and 10 match, one to one, the lengths of arrayZ, arrayM, arrayA,
     * arrayG and arrayO.
     */
    public static final class StyleableIds {
        public static final int[] arrayA = {16843173, 16843551, 16844359, 2130968625, 2130969303};
        /**
         * Holds the values of attrC to attrH, plus 2130969186 in its last slot at position 6,
         * which has no AttrIds constant.
         */
        public static final int[] arrayG = {2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186};
        public static final int[] arrayO = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969177, 2130969187, 2130969188, 2130969189, 2130970067};
        public static final int[] arrayZ = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] arrayM = {16843173, 16844052};

        /**
         * indexA to indexL span 0 to 11, the twelve slots of arrayZ; for example, arrayZ[indexL]
         * is 16844051.
         */
        public static final int indexA = 0;
        public static final int indexB = 1;
        public static final int indexC = 2;
        public static final int indexD = 3;
        public static final int indexE = 4;
        public static final int indexF = 5;
        public static final int indexG = 6;
        public static final int indexH = 7;
        public static final int indexI = 8;
        public static final int indexJ = 9;
        public static final int indexK = 10;
        public static final int indexL = 11;
        /**
         * indexN and indexO cover 0 and 1, the two entries of arrayM.
         */
        public static final int indexN = 0;
        public static final int indexO = 1;
        /**
         * indexLb to indexLf span 0 to 4, the five slots of arrayA; arrayA[indexLe], that is
         * arrayA[3], is 2130968625, the same value as attrA.
         */
        public static final int indexLb = 0;
        public static final int indexLc = 1;
        public static final int indexLd = 2;
        public static final int indexLe = 3;
        public static final int indexLf = 4;
        /**
         * indexLh to indexLn span 0 to 6, the seven slots of arrayG; arrayG[indexLh] is
         * 2130969180, equal to attrC.
         */
        public static final int indexLh = 0;
        public static final int indexLi = 1;
        public static final int indexLj = 2;
        public static final int indexLk = 3;
        public static final int indexLl = 4;
        public static final int indexLm = 5;
        public static final int indexLn = 6;
        /**
         * indexLp to indexLy span 0 to 9, the ten slots of arrayO; arrayO[indexLy] is 2130970067,
         * equal to attrL.
         */
        public static final int indexLp = 0;
        public static final int indexLq = 1;
        public static final int indexLr = 2;
        public static final int indexLs = 3;
        public static final int indexLt = 4;
        public static final int indexLu = 5;
        public static final int indexLv = 6;
        public static final int indexLw = 7;
        public static final int indexLx = 8;
        public static final int indexLy = 9;

        private StyleableIds() {
        }
    }
}
