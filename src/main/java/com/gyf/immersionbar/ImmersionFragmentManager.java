/*
 * Keeps one headless immersion fragment attached per fragment manager, for platform and AndroidX
 * managers alike. A lookup asks the manager by tag, then a map of adds still queued; only when
 * both miss does it purge stale instances and queue a new add. Since commitAllowingStateLoss runs
 * later, each add or remove also posts a main-thread message that clears its map entry, bridging
 * the gap before the transaction executes. With hide set, the fragment is removed once per tag and
 * null is returned.
 */
package com.gyf.immersionbar;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;


import java.util.Iterator;
import java.util.List;

public final class ImmersionFragmentManager implements Handler.Callback {
    /**
     * Uses the main looper with this object as callback, so clearing messages run on the main
     * thread behind work already queued there.
     */
    public final Handler handler;
    /**
     * Fragments whose add is queued, keyed by platform manager, kept until message 1 clears the
     * entry.
     */
    public final java.util.HashMap fragmentsByManager = new java.util.HashMap();
    public final java.util.HashMap supportFragmentsByManager = new java.util.HashMap();
    /**
     * Fragments whose removal is queued, keyed by tag; an entry blocks a second remove for that
     * tag until message 3 clears it.
     */
    public final java.util.HashMap removedFragments = new java.util.HashMap();
    public final java.util.HashMap removedSupportFragments = new java.util.HashMap();
    public final String tagPrefix = ImmersionBar.class.getName().concat(".");

    public ImmersionFragmentManager() {
        Handler handler = new Handler(Looper.getMainLooper(), this);
        this.handler = handler;
    }

    /**
     * Example: two calls on one manager in the same main-thread pass both miss findFragmentByTag,
     * but the second gets the first call's fragment from fragmentsByManager instead of adding
     * another.
     */
    public ImmersionFragment getFragment(FragmentManager fm, String tag, boolean hide) {
        ImmersionFragment sf = (ImmersionFragment) fm.findFragmentByTag(tag);
        if (sf == null && (sf = (ImmersionFragment) this.fragmentsByManager.get(fm)) == null) {
            if (hide) {
                return null;
            }
            // FragmentManager.getFragments exists only from API 26, so older devices skip the
            // purge.
            if (Build.VERSION.SDK_INT >= 26) {
                List<Fragment> list = fm.getFragments();
                for (Fragment fragment : list) {
                    if (fragment instanceof ImmersionFragment) {
                        String fragTag = fragment.getTag();
                        // Untagged instances and those tagged with the notOnly marker are removed;
                        // other tagged instances stay attached.
                        if (fragTag == null) {
                            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        } else if (fragTag.contains(".tag.notOnly.")) {
                            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
                        }
                    }
                }
            }
            ImmersionFragment sf2 = new ImmersionFragment(0);
            this.fragmentsByManager.put(fm, sf2);
            fm.beginTransaction().add(sf2, tag).commitAllowingStateLoss();
            this.handler.obtainMessage(1, fm).sendToTarget();
            sf = sf2;
        }
        if (hide) {
            if (this.removedFragments.get(tag) == null) {
                java.util.HashMap hashMap = this.removedFragments;
                hashMap.put(tag, sf);
                fm.beginTransaction().remove(sf).commitAllowingStateLoss();
                this.handler.obtainMessage(3, tag).sendToTarget();
            }
            return null;
        }
        return sf;
    }

    /**
     * Same flow for AndroidX managers, using the support maps and messages 2 and 4; the purge runs
     * on every API level because AndroidX provides getFragments everywhere.
     */
    public SupportImmersionFragment getSupportFragment(androidx.fragment.app.FragmentManager fm, String tag, boolean hide) {
        SupportImmersionFragment sf = (SupportImmersionFragment) fm.findFragmentByTag(tag);
        if (sf == null && (sf = (SupportImmersionFragment) this.supportFragmentsByManager.get(fm)) == null) {
            if (hide) {
                return null;
            }
            Iterator it = ((List<androidx.fragment.app.Fragment>) fm.getFragments()).iterator();
            while (it.hasNext()) {
                androidx.fragment.app.Fragment app = (androidx.fragment.app.Fragment) it.next();
                if (app instanceof SupportImmersionFragment) {
                    String fragTag = app.getTag();
                    if (fragTag == null) {
                        fm.beginTransaction().remove(app).commitAllowingStateLoss();
                    } else if (fragTag.contains(".tag.notOnly.")) {
                        fm.beginTransaction().remove(app).commitAllowingStateLoss();
                    }
                }
            }
            SupportImmersionFragment sf2 = new SupportImmersionFragment();
            this.supportFragmentsByManager.put(fm, sf2);
            fm.beginTransaction().add(sf2, tag).commitAllowingStateLoss();
            this.handler.obtainMessage(2, fm).sendToTarget();
            sf = sf2;
        }
        if (hide) {
            if (this.removedSupportFragments.get(tag) == null) {
                java.util.HashMap hashMap = this.removedSupportFragments;
                hashMap.put(tag, sf);
                fm.beginTransaction().remove(sf).commitAllowingStateLoss();
                this.handler.obtainMessage(4, tag).sendToTarget();
            }
            return null;
        }
        return sf;
    }

    /**
     * Clears the entry named by msg.what: 1 and 2 by manager, 3 and 4 by tag. Other codes return
     * false so the Handler treats them as unhandled.
     */
    @Override // android.os.Handler.Callback
    public boolean handleMessage(Message msg) {
        FragmentManager fg;
        androidx.fragment.app.FragmentManager app;
        boolean handled = true;
        int i = msg.what;
        switch (i) {
            case 1:
                fg = (FragmentManager) msg.obj;
                this.fragmentsByManager.remove(fg);
                break;
            case 2:
                app = (androidx.fragment.app.FragmentManager) msg.obj;
                this.supportFragmentsByManager.remove(app);
                break;
            case 3:
                String tag = (String) msg.obj;
                this.removedFragments.remove(tag);
                break;
            case 4:
                String tag2 = (String) msg.obj;
                this.removedSupportFragments.remove(tag2);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
