/*
 * Pager adapter that builds one category fragment per tab: positions 0, 1 and 2 give FragmentOne,
 * FragmentTwo and FragmentThree, titled Words, Phrases and Verbs. The page count is whatever the
 * constructor receives, not the number of cases.
 */
package cyralia.com.vna.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class HomeFragment extends FragmentStatePagerAdapter {

	 private int pageNumber;

	    public HomeFragment(FragmentManager fm, int pageNumber) {
	        super(fm);
	        this.pageNumber = pageNumber;
	    }

	    @Override
	    public Fragment getItem(int position) {
	        // Positions past 2 match no case and return null, so a pageNumber above 3 leaves pages
	        // with no fragment.
	        Fragment fragment = null;
	        switch (position) {
	            case 0:
	                fragment = new FragmentOne();
	                break;
	            case 1:
	                fragment = new FragmentTwo();
	                break;
	            case 2:
	                fragment = new FragmentThree();
	                break;
	        }

	        return fragment;
	    }

	    @Override
	    public int getCount() {
	        return pageNumber;
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        String title = null;
	        switch (position) {
	            case 0:
	                title = "Words";
	                break;
	            case 1:
	                title = "Phrases";
	                break;
	            case 2:
	                title = "Verbs";
	                break;
	        }

	        return title;
	    }
}
