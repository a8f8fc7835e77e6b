#!/bin/bash
set -euo pipefail
BASE=${1:-.}; OUT=${2:-$BASE/target}
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$OUT/classes" "$OUT/test-classes"
for kind in main test; do                      # .aar -> target/aar[-test]/<group.artifact>/
  dest=$OUT/aar; [ $kind = test ] && dest=$OUT/aar-test
  for f in "$OUT"/aar-files/$kind/*.aar; do
    [ -f "$f" ] || continue
    d=$dest/$(basename "$f" .aar)
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  done
done
for j in "$OUT"/aar/*/classes.jar "$OUT"/aar/*/libs/*.jar; do        # unzip exit 11 = nothing matched
  if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$OUT/classes" || [ $? -eq 11 ]; fi
done
for j in "$OUT"/aar-test/*/classes.jar "$OUT"/aar-test/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/*' -d "$OUT/test-classes" || [ $? -eq 11 ]; fi
done
GEN=$OUT/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
RES=(-S "$BASE/src/main/res")
for d in "$OUT"/aar/*/res; do [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && RES+=(-S "$d"); done
EXTRA=cn.fenvifen:cn.cyletro.projectbase:com.fenvifen.frameworks:com.liulishuo.filedownloader:me.dm7.barcodescanner.core:cn.bingoogolapple.bgabanner
EXTRA=$EXTRA:android.support.v7.appcompat:android.support.design:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview:android.support.v7.cardview:android.support.transition:android.support.mediacompat
# assets: the project's own plus the soundfont from Debian's timgm6mb-soundfont
ASSETS=$OUT/assets; rm -rf "$ASSETS"; mkdir -p "$ASSETS"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$ASSETS/"
SF2=/usr/share/sounds/sf2/TimGM6mb.sf2
[ -f "$SF2" ] || { echo "$SF2 missing: apt-get install -y timgm6mb-soundfont" >&2; exit 1; }
cp "$SF2" "$ASSETS/TimGM6mb.sf2"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ASSETS" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" -F "$OUT/resources.ap_"
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=gogo.gogomusic
EOP
# native stand-in of libjniconfig for this machine (loaded through -Djava.library.path)
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$OUT/native"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/native/libjniconfig.so" "$BASE/stubs/jni/jniconfig.c"
