#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin), after maven-dependency-plugin copied every AAR
# (transitive ones too) to target/aar/<scope>/<groupId>.<artifactId>-<version>.aar
#  1. unzip each AAR's classes.jar, libs/*.jar, res/, AndroidManifest.xml to target/aar/<scope>/<name>/
#  2. AAR classes -> target/classes (the test scope's too: Robolectric needs androidx.test's monitor on the class path)
#  3. aapt: R.java for the app and for every AAR's package (--extra-packages), and the resource APK
#     target/resources.ap_ that Robolectric loads (src/test/resources/com/android/tools/test_config.properties)
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "tools/aapt.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
shopt -s nullglob
mkdir -p $T/classes $T/generated-sources/r

res=(-S src/main/res)
pkgs=()
for a in $T/aar/*/*.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qqo "$a" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" &>/dev/null || [ $? = 11 ]
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -qqo "$j" -x 'META-INF/*' -d $T/classes &>/dev/null || [ $? = 11 ]   # 11: a pattern matched nothing
  done
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FW" \
  "${res[@]}" \
  --extra-packages "$extra" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
echo "aapt: R.java for the app and $extra"
