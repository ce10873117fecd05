#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven lists (it cannot unpack them itself) and runs Debian's
# aapt over the app's res and the AARs' res: R for the app, com.calberia and each library package,
# and target/resources.ap_ for Robolectric.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
aars="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes"

unpack() { # list file, classes folder; prints each unpacked folder
  local list=$1 out=$2 aar dir
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    # <group's last part>-<file>: two artifacts may share a file name (lifecycle and core runtime)
    dir="$aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x "META-INF/*" 2>&1 | grep -v "excluded filename not matched" || true
    done
    echo "$dir"
  done
}

res_args=() packages=com.calberia
for dir in $(unpack "$target/aars.txt" "$target/classes"); do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  fi
done
unpack "$target/test-aars.txt" "$target/test-classes" > /dev/null

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$packages"
