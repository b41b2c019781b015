/*
 * Base class for supplying pages to a pager: subclasses report the page count, create and destroy
 * page objects, and match views to those objects. Optional hooks for update brackets, removal,
 * titles and state saving do nothing by default. Observers of data changes register on the shared
 * DataSetObservable.
 */
package app.viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewPagerAdapter {
    /**
     * A single observer slot kept separately from observable. Nothing in this class reads or
     * writes it.
     */
    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public void onItemRemoved(Object o) {
    }

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate() {
    }

    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Unless overridden, every object reports -1.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Null means there is no state to save, and restoreState by default ignores what it is given.
     */
    public Parcelable saveState() {
        return null;
    }
}
