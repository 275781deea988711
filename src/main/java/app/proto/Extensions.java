/*
 * Holds fourteen static p_2 constants, each built once in the static initializer from a containing
 * default instance, a number, a Q_2 type such as MESSAGE, INT32 or BOOL, and the Java class of the
 * value. The class is abstract and has no instance members, so it serves only as a holder for
 * these constants.
 */
package app.proto;

import H7.C_2;
import H7.G_2;
import H7.W_2;
import H7.l;
import H7.y;

import N7.Q_2;
import N7.p_2;
import N7.q_2;

public abstract class Extensions {
    public static final p_2 enabledExtension;
    public static final p_2 flagExtension;
    public static final p_2 indexExtension;
    public static final p_2 itemExtension;
    public static final p_2 limitExtension;
    public static final p_2 listExtension;
    public static final p_2 nameExtension;
    public static final p_2 nestedListExtension;
    public static final p_2 optionExtension;
    public static final p_2 primaryMessageExtension;
    public static final p_2 secondaryMessageExtension;
    public static final p_2 sizeExtension;
    public static final p_2 typeExtension;
    public static final p_2 countExtension;

    static {
        final l containingMessage = l.p;
        final K7.c_2 optionMessage = K7.c_2.n;
        primaryMessageExtension = q_2.h(containingMessage, optionMessage, optionMessage, 100, Q_2.MESSAGE, K7.c_2.class);
        final y scalarContainer = y.B;
        secondaryMessageExtension = q_2.h(scalarContainer, optionMessage, optionMessage, 100, Q_2.MESSAGE, K7.c_2.class);
        // This boxed zero is reused as the integer default for every later INT32 call, including
        // those on annotationContainer and listContainer.
        Integer value = 0;
        final Q_2 int32 = Q_2.INT32;
        itemExtension = q_2.h(scalarContainer, value, null, 101, int32, Integer.class);
        // nestedMessage is both a container here and the value type of listExtension and
        // nestedListExtension below.
        final G_2 nestedMessage = G_2.B;
        final K7.e_2 valueMessage = K7.e_2.q;
        flagExtension = q_2.h(nestedMessage, valueMessage, valueMessage, 100, Q_2.MESSAGE, K7.e_2.class);
        value = 0;
        countExtension = q_2.h(nestedMessage, value, null, 101, int32, Integer.class);
        final H7.Q_2 boolContainer = H7.Q_2.A;
        final H7.g_2 optionsMessage = H7.g_2.n;
        nameExtension = q_2.g(boolContainer, optionsMessage, 100, Q_2.MESSAGE, H7.g_2.class);
        enabledExtension = q_2.h(boolContainer, Boolean.FALSE, null, 101, Q_2.BOOL, Boolean.class);
        // optionExtension reuses optionsMessage but attaches to W_2.t instead of boolContainer.
        optionExtension = q_2.g(W_2.t, optionsMessage, 100, Q_2.MESSAGE, H7.g_2.class);
        // Numbers are distinct within each container: annotationContainer takes 101 to 104, so a
        // new entry there needs an unused number.
        final H7.j_2 annotationContainer = H7.j_2.Q;
        indexExtension = q_2.h(annotationContainer, value, null, 101, int32, Integer.class);
        listExtension = q_2.g(annotationContainer, nestedMessage, 102, Q_2.MESSAGE, G_2.class);
        sizeExtension = q_2.h(annotationContainer, value, null, 103, int32, Integer.class);
        limitExtension = q_2.h(annotationContainer, value, null, 104, int32, Integer.class);
        final C_2 listContainer = C_2.r;
        typeExtension = q_2.h(listContainer, value, null, 101, int32, Integer.class);
        nestedListExtension = q_2.g(listContainer, nestedMessage, 102, Q_2.MESSAGE, G_2.class);
    }
}
