// Stand-in for the obfuscated androidx.fragment manager class that CallbackHolder's fragment-manager
// form holds as its host; CallbackHolder only keeps the reference.
package androidx.fragment.app;

public class E {
}
