#!/usr/bin/env bash
# generate-sources step (pom.xml, exec-maven-plugin). Needs: apt-get install -y aapt android-framework-res unzip
set -euo pipefail
T="${1:?usage: android-prep.sh <target dir> <basedir>}"; B="${2:?}"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

aars() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
unpack() {  # stdin: .aar paths; $1: where classes go; stdout: unpacked dirs
  local out="$1" aar dir j rc; mkdir -p "$out"
  while read -r aar; do
    # dir = <group tail>-<artifact>-<version>: android.arch.{core,lifecycle}:runtime clash otherwise
    dir="$T/aars/$(basename "$(dirname "$(dirname "$(dirname "$aar")")")")-$(basename "$aar" .aar)"
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qq -o "$aar" -d "$dir"; touch "$dir/.unpacked"
    fi
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      # exit 11 = nothing left after -x (support-v4's classes.jar holds only META-INF)
      rc=0; unzip -qq -o "$j" -d "$out" -x 'META-INF/*' 2>"$T/unzip.err" || rc=$?
      grep -v 'excluded filename not matched' "$T/unzip.err" >&2 || true
      [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || exit "$rc"
    done
    echo "$dir"
  done
}
aars "$T/aar-main.cp" > "$T/aar-main.list"
aars "$T/aar-test.cp" | { grep -vxF -f "$T/aar-main.list" || true; } > "$T/aar-test.list"  # monitor, idling-resource
unpack "$T/classes" < "$T/aar-main.list" > "$T/aar-main.dirs"
unpack "$T/test-classes" < "$T/aar-test.list" > /dev/null

RES=(-S "$B/src/main/res"); PKGS=(); ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
while read -r d; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then   # library with resources: its code needs <its package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1); [ -n "$p" ] && PKGS+=("$p")
  fi
done < "$T/aar-main.dirs"
# the R packages that the app's code imports besides the manifest's (com.garsavik.aic.recorder.R is its own file)
PKGS+=(com.zaltatro.common com.garsavik.aic.common com.garsavik.aic.uiver com.obmebex.lib.sdk com.zaltatro.task.sdk com.zaltatro.uilib)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# R.java is written to a fresh folder and copied over only where its content changed, so that javac
# does not recompile everything on each build
GEN="$T/generated-sources/r"; NEW="$T/r-new"; rm -rf "$NEW"; mkdir -p "$NEW" "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" \
  "${RES[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" -J "$NEW" --extra-packages "$EXTRA" -F "$T/resources.ap_"
(cd "$NEW" && find . -name R.java) | while read -r f; do
  cmp -s "$NEW/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")"; cp "$NEW/$f" "$GEN/$f"; }
done
