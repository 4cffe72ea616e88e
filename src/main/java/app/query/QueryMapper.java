/*
 * Reads the package names stored in the white_list table and, for kind 7, joins them with the
 * installed launcher apps. Any kind other than 7 gets the plain list of names. Kind 7 gets one
 * WhitelistItem for each launchable package other than this app, each marked with whether the
 * table lists it.
 */
package app.query;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.whitelist.WhitelistItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** One read of the clean cache, chosen by kind: 7 the launchable apps with their white-list state, 8 the white-listed packages. */
public final class QueryMapper {
    public final int kind;

    public QueryMapper(int kind) {
        this.kind = kind;
    }

    public Object map(Context context, SQLiteDatabase db) {
        List<String> whitelisted = readWhitelist(db);
        if (kind != 7) {
            return whitelisted;
        }
        // Copied into a set so that each membership test below is a hash lookup.
        HashSet<String> blocked = new HashSet<>(whitelisted);
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<WhitelistItem> apps = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            // Skips this app and repeat packages. Example: a package with two launcher activities
            // yields one item, labeled from the first activity returned.
            if (pkg.equals(context.getPackageName()) || !seen.add(pkg)) {
                continue;
            }
            apps.add(new WhitelistItem(pkg, String.valueOf(info.loadLabel(pm)), blocked.contains(pkg)));
        }
        return apps;
    }

    private static List<String> readWhitelist(SQLiteDatabase db) {
        ArrayList<String> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading throws. An empty table gives an
        // empty list.
        try (Cursor cursor = db.query("white_list", new String[]{"package_name"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        }
        return list;
    }
}
