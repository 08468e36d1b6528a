// Stand-in for the download library's UI factory type.
package c.k.a.a.a.d;

public interface a_2 {
}
