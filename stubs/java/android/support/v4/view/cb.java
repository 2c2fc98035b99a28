// Stand-in for the support library's ViewPager.OnPageChangeListener (obfuscated member names).
package android.support.v4.view;

public interface cb {
    void a(int position, float positionOffset, int positionOffsetPixels);

    void a(int position);

    void b(int state);
}
