// Stand-in for the download library's UI factory: it holds the guide dialog it last showed.
package c.k.a.c;

import android.app.Dialog;

public class c$y$d implements c.k.a.a.a.d.a_2 {

    public Dialog a;
}
