package cc.cloudist.acplibrary;

/**
 * Stand-in for ACProgressConstant of ACProgressFlower (cc.cloudist.acplibrary): the spin direction.
 */
public class ACProgressConstant {
    public static final int DIRECT_CLOCKWISE = 0;
}
