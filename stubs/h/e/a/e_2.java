// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.a.e_2 = its shrunk FlurryModule.
package h.e.a;

public interface e_2 {
}
