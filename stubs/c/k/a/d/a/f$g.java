// Stand-in for the download library's callback, run when the install guide is done.
package c.k.a.d.a;

public interface f$g {

    void a();
}
