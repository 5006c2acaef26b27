#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/aar-classes, and
# makes R sources and the resource table (target/resources.ap_) with Debian's aapt from the app's
# res and the libraries' res. Also writes the config that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-classes $T/aar-res
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d $T/aar-classes
    done
    if [ -d "$d/res" ] && [[ $n != androidx.test* ]]; then
      rm -rf $T/aar-res/$n; cp -r "$d/res" $T/aar-res/$n
      # aapt 1 quirks: <id name=".."/> and format= on android: attrs in declare-styleable
      find $T/aar-res/$n -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
    fi
  fi
done
touch $T/aar
# library packages, dependents first so their values win
pkgs=(); resdirs=()
order() { case "$1" in com.google.android.material.*) echo 0;; androidx.navigation.*) echo 1;; androidx.appcompat.*) echo 2;; *) echo 3;; esac; }
for n in $(for d in $T/aar/*/; do n=$(basename "$d"); echo "$(order "$n") $n"; done | sort | cut -d' ' -f2); do
  [[ $n == androidx.test* ]] && continue
  p=$(grep -o 'package="[^"]*"' $T/aar/$n/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  pkgs+=("$p")
  [ -d $T/aar-res/$n ] && resdirs+=(-S $T/aar-res/$n)
done
# every @+id of the app and the libraries, declared up front for aapt's forward references
mkdir -p $T/gen-ids/values
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res $T/aar-res 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > $T/gen-ids/values/gen_ids.xml
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/assets
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -S src/main/res -S $T/gen-ids "${resdirs[@]}" -A $T/assets \
  --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.garnevex.praiseflow
CFG
