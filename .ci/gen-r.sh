#!/usr/bin/env bash
# Unpacks the AAR/apklib libraries and makes the R classes with Debian's aapt.
# Usage: gen-r.sh <aar dir> <target dir>
set -euo pipefail
aar=$1; target=$2
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-sources/apklib"
S=(-S src/main/res); pkgs=()
for a in "$aar"/*.aar "$aar"/*.apklib; do
  [ -e "$a" ] || continue
  d=${a%.*}
  if [ ! -f "$d.done" ] || [ "$a" -nt "$d.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # unzip exits 11 when the excluded META-INF is absent
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; fi
    if [ -d "$d/src" ]; then cp -r "$d/src/." "$target/generated-sources/apklib/"; fi
    touch "$d.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
