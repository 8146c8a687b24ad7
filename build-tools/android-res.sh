#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (after maven-dependency-plugin's
# copy-dependencies has copied every AAR dependency to target/aar/{main,test}/*.aar).
#  1. puts each AAR's classes.jar (+ libs/*.jar) on the class path by unzipping it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  2. runs aapt over src/main/res + every AAR's res/ to write
#     - R.java for the app package, com.obtarix.lib and each AAR package that has resources
#       (--extra-packages: identical ids everywhere),
#     - target/aapt/resources.ap_ (binary resources + assets + manifest) for Robolectric,
#     - target/aapt/AndroidManifest.xml (the "merged" manifest Robolectric parses).
set -euo pipefail

basedir=$1        # ${project.basedir}
target=$2         # ${project.build.directory}
aapt=$3           # aapt executable
framework=$4      # framework-res.apk to link against (-I)
extra_own=$5      # extra R packages of this module (colon separated), e.g. com.obtarix.lib

main_aars="$target/aar/main"
test_aars="$target/aar/test"
out="$target/aapt"
gen="$target/generated-sources/r"

command -v "$aapt" >/dev/null || { echo "android-res.sh: '$aapt' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework missing (apt-get install -y android-framework-res)" >&2; exit 1; }

mkdir -p "$target/classes" "$target/test-classes" "$out" "$gen"

unpack_classes() { # <aar dir> <dest>
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    # keep META-INF/*.kotlin_module: kotlinc needs them to find top-level functions (e.g. viewModels())
    unzip -qq -o "$j" -d "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1/AndroidManifest.xml" | head -n1; }

res_args=(-S "$basedir/src/main/res")
pkgs=()
shopt -s nullglob
explode() { # unzip every target/aar/<scope>/X.aar into target/aar/<scope>/X/
  local a
  for a in "$1"/*.aar; do
    rm -rf "${a%.aar}"
    unzip -q -o "$a" -d "${a%.aar}"
  done
}
explode "$main_aars"
explode "$test_aars"

# AAR res/ is written for aapt2; rewrite the few aapt2-only forms aapt (v1) rejects:
#  - <id name="x"/>                       -> <item type="id" name="x"/>
#    (aapt: "Found tag id where item is expected")
#  - <attr format=".." name="android:x"/> -> <attr name="android:x"/>  in a declare-styleable
#    (aapt: 'Attribute "android:translationX" has already been defined')
for f in "$main_aars"/*/res/values*/*.xml; do
  perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  ' "$f"
done
#  - forward references "@id/x" to an id declared later with "@+id/x" (aapt2 allows them; aapt:
#    "No resource found that matches the given name (at 'checkedButton' with value '@id/...')")
#    -> "@+id/x", which declares the id if it is not yet known
for f in "$main_aars"/*/res/layout*/*.xml; do
  perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
done
for d in "$main_aars"/*/; do
  d=${d%/}
  unpack_classes "$d" "$target/classes"
  # support-compat 28 is here only for the android.support.v4 classes ARouter calls; its res/ repeats
  # androidx.core's attrs in other formats (aapt: "already defined with incompatible format")
  case "$(basename "$d")" in support-compat-*) continue ;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(manifest_package "$d")
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
for d in "$test_aars"/*/; do
  unpack_classes "${d%/}" "$target/test-classes"
done

extra=$( { printf '%s\n' ${extra_own//:/ }; printf '%s\n' "${pkgs[@]}"; } | sort -u | paste -sd: -)

assets=()
[ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")
for d in "$main_aars"/*/assets; do assets+=(-A "$d"); done   # aapt takes several -A

rm -f "$out/resources.ap_"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$out/resources.ap_"

cp "$basedir/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
echo "android-res.sh: R for $(echo "$extra" | tr ':' ' ' | wc -w) extra packages, $(( ${#res_args[@]} / 2 )) res dirs -> $out/resources.ap_"
