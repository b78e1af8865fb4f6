// Stand-in for the Flurry analytics SDK (not served; an analytics service): records nothing.
// h.e.a.c = its shrunk reporting listener.
package h.e.a;

public interface c {
}
