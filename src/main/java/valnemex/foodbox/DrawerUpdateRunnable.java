/*
 * When run, syncs the fragment's drawer toggle indicator with the drawer's current open or closed
 * state.
 */
package valnemex.foodbox;

class DrawerUpdateRunnable implements Runnable {

    final NavigationDrawerFragment fragment;
    DrawerUpdateRunnable(NavigationDrawerFragment navigationDrawerFragment) {
          fragment =navigationDrawerFragment;
    }


    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
