// Stand-in for the string helpers the compiler inlined into the generated data binding code
// (String.valueOf and string concatenation), which the decompiler gathered into text.StringFormat.
package text;

public final class StringFormat {
    private StringFormat() {
    }

    public static String toString(int value) {
        return String.valueOf(value);
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
