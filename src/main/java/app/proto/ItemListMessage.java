/*
 * Holds a message with a repeated message field 1 in items and a repeated integer field 5 in
 * values. The parsing constructor collects both fields, copies unrecognised fields into
 * unknownFields and freezes both lists even when parsing fails. c computes and caches the total
 * size and the packed length of values, and f calls c first so it can write that length before the
 * values.
 */
package app.proto;

import N7.l;
import N7.q_2;
import N7.t_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends q_2 {
    /**
     * Packed payload length of values; set by c and written by f as the length prefix after tag
     * 42.
     */
    public int sizeOfPackedValues = -1;
    public byte memoizedIsInitialized = -1;
    public List items;
    public List<Integer> values;
    public final N7.e_2 unknownFields;

    /**
     * -1 until c runs; the cached total is never recomputed, so items and values must not change
     * once it is set.
     */
    public int memoizedSerializedSize;
    public static final H7.a_2 messageType = new H7.a_2(27);
    public static final ItemListMessage DEFAULT_INSTANCE;

    static {
        // The no-argument constructor leaves items and values null, so the default instance is
        // given empty lists here.
        DEFAULT_INSTANCE = new ItemListMessage();
        DEFAULT_INSTANCE.items = Collections.emptyList();
        DEFAULT_INSTANCE.values = Collections.emptyList();
    }

    public ItemListMessage() {
        memoizedSerializedSize = -1;
        this.unknownFields = N7.e_2.d;
    }

    public ItemListMessage(K7.f_2 builder) {
        memoizedSerializedSize = -1;
        this.unknownFields = builder.d;
    }

    public ItemListMessage(N7.f_2 input, N7.j_2 extensionRegistry) {
        memoizedSerializedSize = -1;
        this.items = Collections.emptyList();
        values = Collections.emptyList();
        // Bit 0x1 marks that items was replaced by a fresh ArrayList and bit 0x2 the same for
        // values; the finally block wraps only lists that were created.
        int n = 0;
        boolean done = false;
        final N7.d_2 byteOutput = new N7.d_2();
        final N7.h_2 codedOutput = N7.h_2.z(byteOutput, 1);
        try {
            while (!done) {
                final int tag = input.n();
                // Tags are field number times 8 plus wire type: 10 is field 1 length-delimited, 40
                // is field 5 as one varint and 42 is field 5 packed.
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 10: {
                        // The list is created on the first element only, so a message without
                        // field 1 keeps the shared empty list.
                        if ((n & 0x1) != 0x1) {
                            items = new ArrayList();
                            n |= 0x1;
                        }
                        items.add(input.g(K7.i_2.u, extensionRegistry));
                        break;
                    }
                    case 40: {
                        if ((n & 0x2) != 0x2) {
                            values = new ArrayList<Integer>();
                            n |= 0x2;
                        }
                        values.add(input.k());
                        break;
                    }
                    case 42: {
                        // packed form of the values field
                        final int pushLimit = input.d(input.k());
                        if ((n & 0x2) != 0x2 && input.b() > 0) {
                            values = new ArrayList<Integer>();
                            n |= 0x2;
                        }
                        while (input.b() > 0) {
                            values.add(input.k());
                        }
                        input.c(pushLimit);
                        break;
                    }
                    default: {
                        // unknown fields are copied into codedOutput
                        if (!input.q(tag, codedOutput)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (t_2 ex) {
            ex.d = this;
            throw rethrow(ex);
        } catch (IOException ex2) {
            final t_2 ex = new t_2(ex2.getMessage());
            ex.d = this;
            throw rethrow(ex);
        } finally {
            // This runs on every exit, so the lists are frozen even when parsing ended with an
            // exception.
            if ((n & 0x1) == 0x1) {
                items = Collections.unmodifiableList(items);
            }
            if ((n & 0x2) == 0x2) {
                values = Collections.unmodifiableList(values);
            }
            // The inner finally assigns unknownFields even when codedOutput.w throws, so the final
            // field is set on every path.
            try {
                codedOutput.w();
            } catch (IOException ex3) {
            } finally {
                this.unknownFields = byteOutput.F();
            }
        }
    }

    @Override
    public final boolean b() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final l d() {
        return K7.f_2.g();
    }

    @Override
    public final l e() {
        final K7.f_2 create = K7.f_2.g();
        create.h(this);
        return create;
    }

    @Override
    public final void f(N7.h_2 codedOutput) {
        this.c();
        for (int i = 0; i < items.size(); ++i) {
            codedOutput.P(1, (N7.b_2) items.get(i));
        }
        // The tag and length prefix are written only for a nonempty values list, matching c, which
        // counts them only then.
        if (values.size() > 0) {
            codedOutput.W(42);
            codedOutput.W(sizeOfPackedValues);
        }
        for (int j = 0; j < values.size(); ++j) {
            codedOutput.O(values.get(j));
        }
        codedOutput.S(unknownFields);
    }

    @Override
    public final int c() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int sum = 0;
        for (int i = 0; i < items.size(); ++i) {
            sum += N7.h_2.m(1, (N7.b_2) items.get(i));
        }
        int n2 = 0;
        for (int j = 0; j < values.size(); ++j) {
            n2 += N7.h_2.l(values.get(j));
        }
        int n3 = sum + n2;
        if (!values.isEmpty()) {
            // Tag 42 is below 128 and fits in one varint byte; for example no items, n2 = 3 and
            // empty unknownFields give 3 + 1 + the prefix size for 3.
            ++n3;
            n3 += N7.h_2.l(n2);
        }
        this.sizeOfPackedValues = n2;
        this.memoizedSerializedSize = n3 + this.unknownFields.size();
        return this.memoizedSerializedSize;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
