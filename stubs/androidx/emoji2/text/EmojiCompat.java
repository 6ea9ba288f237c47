// Stand-in for emoji2's EmojiCompat (obfuscated members): j is the configured instance, a() gets
// it, c() loads it by running its loader.
package androidx.emoji2.text;

public class EmojiCompat {
    public static volatile EmojiCompat j;

    public final Runnable loader;
    public boolean loaded;

    public EmojiCompat(Runnable loader) {
        this.loader = loader;
    }

    public static EmojiCompat a() {
        return j;
    }

    public void c() {
        this.loader.run();
        this.loaded = true;
    }
}
