// Stand-in for the game's cycling button, built here as an on/off button: a press flips the
// value and calls the callback.
package net.minecraft;

public class class_5676<T> extends Widget {
    private final Callback<T> callback;
    private T value;

    class_5676(int x, int y, class_2561 message, T value, Callback<T> callback) {
        super(x, y, message);
        this.value = value;
        this.callback = callback;
    }

    public static Builder<Boolean> method_32614(boolean initial) {
        return new Builder<>(initial);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void press() {
        value = (T) Boolean.valueOf(!(Boolean) value);
        callback.onValueChange(this, value);
    }

    @Override
    String line() {
        return message().getString() + ": " + ((Boolean) value ? "ON" : "OFF");
    }

    public interface Callback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    public static class Builder<T> {
        private final T initial;

        Builder(T initial) {
            this.initial = initial;
        }

        /**
         * Width and height are ignored here, whereas the game's builder sizes the button with
         * them.
         */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 message, Callback<T> callback) {
            return new class_5676<>(x, y, message, initial, callback);
        }
    }
}
