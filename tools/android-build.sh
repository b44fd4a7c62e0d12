#!/usr/bin/env bash
# Build step run by Maven (generate-sources): copies the sources that are in the build, unpacks the AARs onto the
# class path, links the app's and the libraries' resources with aapt and compiles their R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
PKG=com.three60.cabioclient

# 1. src/main/java (and stubs/android) less the files named in excluded-sources.txt
rm -rf $T/src-main && mkdir -p $T/src-main && cp -r src/main/java/. $T/src-main/
# stand-ins for hosts this machine lacks (Google Maps, fused location, Firebase messaging) join the main sources
if [ -d stubs/android ]; then cp -r stubs/android/. $T/src-main/; fi
{ grep -v '^\s*\(#\|$\)' excluded-sources.txt || true; } | awk '{print $1}' | while read -r f; do
  rm -rf "$T/src-main/$f"
done

# 2. AARs: each into target/aars/NAME, its jars into target/classes (test AARs into target/test-classes)
mkdir -p $T/aars $T/classes $T/test-classes
{ tr ":" "\n" < $T/aars.txt; echo; } | while read -r aar; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); dir=$T/aars/$name
  out=$T/classes; case "$aar" in */androidx/test/*) out=$T/test-classes;; esac
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 (Android 10) patches: newer resource constructs it cannot read
      case "$name" in material-*) rm -rf "$dir"/res/*-v31;; esac
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g;
        s/<dimen name="([^"]*)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
        s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
        s/\s+android:lStar="[^"]*"//g;'
      find "$dir"/res/layout* -name '*.xml' -print0 2>/dev/null | xargs -0 -r perl -pi -e 's/="\@id\//="\@+id\//g' || true
      # inline <macro name="x">value</macro> definitions where @macro/x is used
      if grep -rqs '<macro ' "$dir/res"; then
        perl -0777 -e '
          my %m; my @files = @ARGV;
          for my $f (@files) { open my $h, "<", $f; local $/; my $t = <$h>;
            while ($t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2; } }
          for my $f (@files) { open my $h, "<", $f; local $/; my $t = <$h>; close $h; my $o = $t;
            $t =~ s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
            for (1..5) { $t =~ s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge; }
            if ($t ne $o) { open $h, ">", $f; print $h $t; close $h; } }' $(find "$dir/res" -name '*.xml')
      fi
    fi
    touch "$dir/.done"
  fi
  # the jars join the class path once per output folder (a cleaned folder gets them again)
  if [ ! -f "$out/.aar-$name" ]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$out/.aar-$name"
  fi
done

# 3. aapt: the app's R and every library's R with resources
extra=""; resdirs=""
for dir in $T/aars/*/; do
  dir=${dir%/}
  case "$dir" in */monitor-*) continue;; esac
  if [ -d "$dir/res" ]; then resdirs="$resdirs -S $dir/res"; fi
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    extra="$extra:$p"
  fi
done
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package $PKG \
  --extra-packages "${extra#:}" -M src/main/AndroidManifest.xml -S src/main/res $resdirs $assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes @$T/r-sources.txt

# 4. Robolectric's binary-resources configuration
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
PROPS
