// Stand-in for the obfuscated androidx.activity back-press callback class that CallbackHolder keeps
// in its backCallback field; nothing else of it is used.
package androidx.activity;

public class t_2 {
}
