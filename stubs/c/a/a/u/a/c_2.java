// Stands for libGDX's AndroidApplicationConfiguration: only the fields AndroidLauncher sets.
package c.a.a.u.a;

public class c_2 {
    public boolean h;
    public boolean j;
    public boolean n;
}
