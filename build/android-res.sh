#!/usr/bin/env bash
# Android resources and AAR classes for a plain-Maven build (run by exec-maven-plugin in
# generate-sources; maven-dependency-plugin has already copied the AAR files to
# target/aar/main and target/aar/test).
#
#   android-res.sh BASEDIR BUILDDIR PACKAGE FRAMEWORK_RES
#
# 1. unzips every AAR to target/aar/x/NAME and explodes its classes.jar (and libs/*.jar) into
#    target/classes (test AARs: target/test-classes), where kotlinc, javac and surefire see it;
# 2. copies each AAR's res/ to target/aar/res/NAME and makes it acceptable to aapt v1:
#    - <id name="x"/>                       -> <item type="id" name="x"/>   (aapt2-only tag)
#    - <attr name="android:foo" format=..>  -> format dropped (aapt v1: "already defined")
#    - every "int id" of the AAR's R.txt declared in values/aapt1_ids.xml, so forward
#      @id/ references in library layouts resolve (aapt v1: "No resource found")
#    and the app's own @+id/ names likewise (target/aar/res/_app_ids)
# 3. runs aapt v1 once over the app's res/ and all library res/ folders:
#    R.java for the app package and for every AAR's own package
#    (androidx.appcompat.R, com.google.android.material.R, ...), all with the merged ids,
#    into target/generated-sources/r; the resource APK into target/aapt/resources.ap_.
set -euo pipefail

BASEDIR=$1
OUT=$2
PKG=$3
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found (apt-get install unzip)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

X=$OUT/aar/x
FIXED=$OUT/aar/res
GEN=$OUT/generated-sources/r
AP=$OUT/aapt
rm -rf "$X" "$FIXED" "$GEN" "$AP"
mkdir -p "$X" "$FIXED" "$GEN" "$AP" "$OUT/classes" "$OUT/test-classes"

explode() { # AAR-FILE DEST-CLASSES-DIR -> prints the unpacked folder
  local aar=$1 dest=$2 name
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$X/$name"
  local j
  for j in "$X/$name/classes.jar" "$X/$name"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  echo "$X/$name"
}

for aar in "$OUT"/aar/test/*.aar; do
  [ -f "$aar" ] && explode "$aar" "$OUT/test-classes" >/dev/null
done

S_ARGS=()
AAR_PKGS=()
for aar in "$OUT"/aar/main/*.aar; do
  dir=$(explode "$aar" "$OUT/classes")
  name=$(basename "$dir")
  lib_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$lib_pkg" ] && AAR_PKGS+=("$lib_pkg")
  [ -d "$dir/res" ] || continue
  res=$FIXED/$name
  cp -r "$dir/res" "$res"
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  if grep -q '^int id ' "$dir/R.txt" 2>/dev/null; then
    mkdir -p "$res/values"
    # ids that the AAR's own values already declare are left out (aapt v1: "already defined")
    declared=$({ cat "$res"/values*/*.xml 2>/dev/null || true; } | { grep -oE 'type="id" name="[^"]+"|name="[^"]+" type="id"' || true; } | sed -E 's/.*name="([^"]+)".*/\1/')
    { echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      awk '$1 == "int" && $2 == "id" { print $3 }' "$dir/R.txt" | { grep -v -x -F "${declared:-#}" || true; } |
        awk '{ print "  <item type=\"id\" name=\"" $1 "\"/>" }'
      echo '</resources>'; } > "$res/values/aapt1_ids.xml"
  fi
  S_ARGS+=(-S "$res")
done

# The app's own @+id/ names, declared up front: aapt v1 assigns an id only when it reaches the
# layout that creates it, so forward @id/ references and <public type="id"> entries fail otherwise.
APP_IDS=$FIXED/_app_ids
mkdir -p "$APP_IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASEDIR/src/main/res" || true; } | sed 's#@+id/##' | sort -u |
    awk '{ print "  <item type=\"id\" name=\"" $1 "\"/>" }'
  echo '</resources>'; } > "$APP_IDS/values/aapt1_app_ids.xml"

# Library R classes to generate: the AAR packages whose R class is used by some AAR's bytecode
# or named in the app's sources (one full R.java per package costs ~2 MB of source and javac time,
# so all 46 AAR packages would be wasteful).
USED=$OUT/aapt/r-packages-used.txt
{ for j in "$X"/*/classes.jar; do
    { unzip -p "$j" '*.class' 2>/dev/null || true; } | { grep -aoE '[A-Za-z0-9_/]+/R\$[a-z]+' || true; }
  done | sed -e 's#/R\$.*##' -e 's#/#.#g'
  { grep -rhoE '(import[[:space:]]+[a-z][A-Za-z0-9_.]*\.R\b|\b[a-z][A-Za-z0-9_]*(\.[a-z][A-Za-z0-9_]*)+\.R\.)' \
      "$BASEDIR/src/main/java" "$BASEDIR/src/test/java" 2>/dev/null || true; } |
    sed -E -e 's/^import[[:space:]]+//' -e 's/\.R\.?$//'
} | sort -u > "$USED"
EXTRA=()
for p in $(printf '%s\n' "${AAR_PKGS[@]}" | sort -u); do
  grep -q -x -F "$p" "$USED" && EXTRA+=("$p")
done
# the app's R package must not be repeated in --extra-packages
extra=$(printf '%s\n' "${EXTRA[@]}" | grep -v -x -F "$PKG" | sort -u | paste -s -d: -)

ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

# the app's res/ comes first: on a clash the first -S wins
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -S "$BASEDIR/src/main/res" -S "$APP_IDS" "${S_ARGS[@]}" \
  "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  --output-text-symbols "$AP" \
  -F "$AP/resources.ap_"

# aapt v1 writes ~85% javadoc into each R.java; drop it (less for kotlinc and javac to read)
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n[ \t]*\n#\n#g' {} +

echo "android-res.sh: $(find "$GEN" -name R.java | wc -l) R.java files, resource APK $AP/resources.ap_"
