// Stand-in for m.framework.a.a_2, an obfuscated network class of the share SDK; its callers only construct it.
package m.framework.a;

public class a_2 {
}
