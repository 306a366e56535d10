/*
 * Declares integer constants whose names repeat their own values, in a class that extends
 * FlowState and passes its one constructor argument straight up to it.
 */
package app.codes;

import app.flow2.FlowState;

public class StatusCodes extends FlowState{

    /**
     * The constants are declared out of numeric order, but each value equals the number in its
     * name, so a lookup by name and a comparison by literal give the same result.
     */
    public static final int CODE_2013 = 2013;
    public static final int CODE_2014 = 2014;
    public static final int CODE_2016 = 2016;
    public static final int CODE_2017 = 2017;
    public static final int CODE_2018 = 2018;
    public static final int CODE_2000 = 2000;
    public static final int CODE_2001 = 2001;
    public static final int CODE_2002 = 2002;
    public static final int CODE_2003 = 2003;
    public static final int CODE_2004 = 2004;
    public static final int CODE_2005 = 2005;
    public static final int CODE_2006 = 2006;
    public static final int CODE_2007 = 2007;
    public static final int CODE_2008 = 2008;
    public static final int CODE_2011 = 2011;
    public static final int CODE_2009 = 2009;
    public static final int CODE_2010 = 2010;
    public static final int CODE_2012 = 2012;

    /**
     * The state is handed only to FlowState; this class adds no instance fields, so the static
     * constants can be read without constructing it.
     */
    public StatusCodes(int state) {
        super(state);

    }
}
