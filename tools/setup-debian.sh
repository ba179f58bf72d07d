#!/usr/bin/env bash
# Installs Debian's aapt and framework-res.apk (for R and the resource APK) when missing.
set -e
if command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ]; then exit 0; fi
SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
$SUDO apt-get update -q
$SUDO apt-get install -y -q aapt android-framework-res
