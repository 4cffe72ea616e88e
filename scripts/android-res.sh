#!/usr/bin/env bash
# Run by Maven (generate-sources) after dependency:build-classpath wrote target/aars-{main,test}.txt.
#  1. unpack every AAR; its classes.jar (+ libs/*.jar) go into target/classes (test-only AARs: target/test-classes)
#  2. link app res + all AAR res with Debian's aapt (API 29 framework-res) -> target/resources.ap_ + R.java
#     (app package + every library package that has resources), compile R.java into target/classes
#  3. write com/android/tools/test_config.properties so Robolectric finds manifest/apk/assets
set -euo pipefail
cd "$(dirname "$0")/.."
B=$PWD/target; FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=$PWD/src/main/AndroidManifest.xml
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
# library classes are unzipped into target/classes: if the AAR set changed, start that over (no stale classes)
if [ -f "$B/stamps/aars.txt" ] && ! cat "$B/aars-main.txt" "$B/aars-test.txt" | cmp -s - "$B/stamps/aars.txt"; then
  rm -rf "$B/classes" "$B/test-classes" "$B/stamps" "$B/aar" "$B/resources.ap_"
fi
mkdir -p "$B/aar" "$B/classes" "$B/test-classes/com/android/tools" "$B/stamps"
# the compilers' classes of the last build go, so that a file that left the build leaves no class behind
[ -f "$B/stamps/libs" ] && find "$B/classes" -name '*.class' -newer "$B/stamps/libs" -delete

sanitize() { # AAR res are written for aapt2; rewrite the few constructs aapt (v1) rejects
  find "$1" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +  # >API 29 dirs
  find "$1" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
    s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;               # aapt2-only <id/> tag
    s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;         # re-typed framework attr
    s{<dimen name="([^"]+)">([-\d.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g; # % dimen
    s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my($o,$b,$c)=($1,$2,$3);my %s;
      $b=~s/(\s*<attr name="([^"]+)"\s*\/>)/$s{$2}++?"":$1/ge;"$o$b$c"}gse;  # duplicate attr in a styleable
  ' {} +
  find "$1" -name '*.xml' -exec perl -pi -e 's/\s+android:lStar="[^"]*"//g; s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g' {} +   # API 31 attr
  perl -0 -e 'my %m; my @f=@ARGV; for (@f){ local @ARGV=($_); my $t=<>; $m{$1}=$2 while $t=~/<macro name="([^"]+)">\s*(.*?)\s*<\/macro>/gs }
    exit unless %m; for my $f (@f){ local @ARGV=($f); my $t=<>; my $o=$t; $t=~s/\s*<macro name="[^"]+">.*?<\/macro>//gs;
    $t=~s/\@macro\/([\w.]+)/$m{$1}/g; if($t ne $o){open my $h,">",$f; print $h $t}}' $(find "$1" -name '*.xml')          # aapt2 <macro>
  find "$1" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +  # forward @id refs
}

unpack() { # $1 = .aar, $2 = where its classes go; echoes the unpacked dir
  local aar=$1 d="$B/aar/$(basename "$1" .aar)" s="$B/stamps/$(basename "$1" .aar)"
  if [ ! -f "$s" ] || [ "$aar" -nt "$s" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue   # unzip exit 11 = an -x pattern matched nothing: fine
      if { unzip -p "$j" || true; } | grep -qa 'android/support/'; then  # pre-AndroidX classes: jetify them
        java -cp "$(ls "$B"/jetifier/*.jar | paste -sd:)" scripts/Jetify.java "$j" "$j.x" >/dev/null 2>&1 && mv "$j.x" "$j"
      fi
      unzip -q -o "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? = 11 ]
    done
    [ -d "$d/res" ] && sanitize "$d/res"
    touch "$s"
  fi
  echo "$d"
}

MAIN=$(tr ':' ' ' < "$B/aars-main.txt"); ALL=$(tr ':' ' ' < "$B/aars-test.txt")
SARGS=(); PKGS=(); rm -rf "$B/assets.tmp"; mkdir -p "$B/assets.tmp"
[ -d src/main/assets ] && cp -r src/main/assets/. "$B/assets.tmp/"
for aar in $MAIN; do
  d=$(unpack "$aar" "$B/classes")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    SARGS+=(-S "$d/res")
    [ -s "$d/R.txt" ] && PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$B/assets.tmp/"
done
for aar in $ALL; do case " $MAIN " in *" $aar "*) ;; *) unpack "$aar" "$B/test-classes" >/dev/null;; esac; done
if ! diff -rq "$B/assets.tmp" "$B/assets" >/dev/null 2>&1; then rm -rf "$B/assets"; mv "$B/assets.tmp" "$B/assets"; else rm -rf "$B/assets.tmp"; fi

EXTRA=$(printf '%s\n' "${PKGS[@]}" | grep -v -x "$APP_PKG" | sort -u | paste -sd: -)
APK=$B/resources.ap_
# relink only when something changed
if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$B/aars-main.txt" "$B/assets" -newer "$APK" 2>/dev/null | head -1)" ]; then
  rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$MANIFEST" -S src/main/res "${SARGS[@]}" -A "$B/assets" -I "$FW" \
    -J "$B/generated-sources/r" -F "$APK" ${EXTRA:+--extra-packages "$EXTRA"}
  find "$B/generated-sources/r" -name R.java > "$B/r-sources.txt"
  javac -nowarn --release 8 -encoding UTF-8 -d "$B/classes" @"$B/r-sources.txt" 2>&1 | grep -v -E '^warning|^1 warning|bootstrap' || true
  echo "android-res.sh: linked $(( ${#SARGS[@]} / 2 )) AAR res dirs, R for $APP_PKG${EXTRA:+:$EXTRA}"
fi

cat "$B/aars-main.txt" "$B/aars-test.txt" > "$B/stamps/aars.txt"
cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_merged_assets=$B/assets
android_custom_package=$APP_PKG
EOF
touch "$B/stamps/libs"
