#!/bin/bash
# Starts one phone: MicroEmulator 2.0.1 running the built suite (target/, see README), with record
# stores and a Bluetooth address of its own for the phone name given.  Usage: ./phone.sh NAME
set -e
cd "$(dirname "$0")"
home=$PWD/phones/${1:?usage: ./phone.sh NAME}
L=target/lib
BC=$L/bluecove-2.1.0.jar:$L/bluecove-emu-2.1.0.jar
ME=$L/microemu-javase-swing-2.0.1.jar:$L/microemu-javase-2.0.1.jar:$L/microemu-midp-2.0.1.jar:$L/microemu-cldc-2.0.1.jar:$L/asm-2.2.3.jar
mkdir -p "$home"

# BlueCove's emulated radio: one server (RMI registry on port 8090) for all phones of this machine.
if ! (exec 3<>/dev/tcp/localhost/8090) 2>/dev/null; then
	nohup java -Dbluecove.emulator.properties=phone/bluecove.emulator.properties -cp $BC \
		com.intel.bluetooth.emu.EmuServer > phones/emulator.log 2>&1 &
	for i in $(seq 50); do (exec 3<>/dev/tcp/localhost/8090) 2>/dev/null && break; sleep 0.2; done
fi

# A phone keeps its address from one start to the next: its first start takes the next free one.
if [ ! -f "$home/bt-address" ]; then
	last=$(cat phones/*/bt-address 2>/dev/null | sort | tail -n 1)
	printf '%012X\n' $((0x${last:-0B2000000000} + 1)) > "$home/bt-address"
fi

exec java -Duser.home="$home" -Dbluecove.stack=emulator -Dbluecove.emu.rmiRegistryHost=localhost \
	-Dbluecove.deviceAddress=$(cat "$home/bt-address") -cp $BC:$ME:target/LanraTra-1.0.jar \
	org.microemu.app.Main LanraTra.LanraTra_2
